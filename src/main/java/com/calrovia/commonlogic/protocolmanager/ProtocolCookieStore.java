/*
 * Connects a java.net CookieManager to a PersistentCookieStore so that cookies from responses are
 * saved and replayed on later requests. storeCookies feeds response headers to the manager, then
 * parses the Set-Cookie headers again to tell CookieChangeListeners which cookies arrived.
 * addCookieHeaders asks the manager for the cookies that match a URI and writes them into an
 * outgoing header map as Cookie or Cookie2 entries. Both stores are created lazily, once, by the
 * synchronized initStores using the application context.
 */
package com.calrovia.commonlogic.protocolmanager;

import android.content.Context;
import android.os.Build;

import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.sdk.account.cookie.PersistentCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookie store info cookie from server and distribute data, that will let the sdk user easily to manage cookie
 */
public class ProtocolCookieStore implements CookieStore {
	
	/**
	 * cookie 管理
	 */
	private PersistentCookieStore mCookieStore = null;
	/**
	 * Built on mCookieStore with CookiePolicy.ACCEPT_ALL, so no cookie is refused by policy.
	 */
	private CookieManager mCookieManager = null;
	/**
	 * notifyListeners iterates this list while holding its lock.
	 */
	private ArrayList<CookieChangeListener> mListeners = new ArrayList<CookieChangeListener>();

	public ProtocolCookieStore(){
        initStores(ApplicationHolder.getApplication());
	}

    @Override
    public CookieManager getCookieManager() {
        // Runs initStores again on each call while the manager is still null.
        if (mCookieManager==null){
        	initStores(ApplicationHolder.getApplication());
        }

        return mCookieManager;
    }

    @Override
    public List<HttpCookie> getCookies(URI uri) {
        if (mCookieStore != null) {
            return mCookieStore.get(uri);
        }
        else {
            // Returns a new empty list when no store exists, rather than null.
            return new ArrayList<HttpCookie>();
        }
    }

    @Override
    public void addCookieHeaders(Map<String, String> headers, URI uri) {
        // A null URI leaves the headers untouched.
        if (uri == null) {
            return;
        }

        Map<String, List<String>> cookies = new HashMap<>();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // The empty map stands for the outgoing request headers; the manager answers with
                // a map whose Cookie entries hold the matching cookies.
                cookies = getCookieManager().get(uri, cookies);

                if (cookies != null) {
                    copyCookieHeaders(headers, cookies);
                }
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void storeCookies(URI uri, Map<String, List<String>> respHeaders) {
        try {
            // Saves the cookies through the manager into mCookieStore, under its ACCEPT_ALL
            // policy.
            getCookieManager().put(uri, respHeaders);

            // Parse the response cookies again, notify the interested listeners
            List<HttpCookie> newCookies = parseSetCookies(respHeaders);
            notifyListeners(uri, newCookies);
        }
        catch (Exception e) {

        }
    }

    private void notifyListeners(URI uri, List<HttpCookie> cookies) {
        // Listeners are called only when at least one cookie was parsed.
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        synchronized (mListeners) {
            for (CookieChangeListener listener : mListeners) {
                if (listener != null) {
                    listener.onCookiesChanged(uri, cookies);
                }
            }
        }
    }
    
    //初始化cookie存储以及cookie管理池
    private synchronized  void initStores(Context context) {
        // Synchronized and guarded by null checks, so repeated calls keep the first store and
        // manager.
        if(mCookieStore ==null){
            mCookieStore = new PersistentCookieStore(context);
        }

        if (mCookieManager==null){
            mCookieManager = new CookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL);
        }
    }
    
    private List<HttpCookie> parseSetCookies(Map<String, List<String>> respHeaders) {
        List<HttpCookie> allCookies = new ArrayList<>();

        for (Map.Entry<String, List<String>> entity : respHeaders.entrySet()) {
            String cookieName = entity.getKey();

            // Header names match case-insensitively; the null key, which HttpURLConnection header
            // maps use for the status line, is skipped.
            if (cookieName != null && (cookieName.equalsIgnoreCase("Set-cookie2") || cookieName.equalsIgnoreCase("Set-cookie"))) {
                List<String> cookieValues = entity.getValue();

                for (String cookieValue : cookieValues) {
                    try {
                        // HttpCookie.parse throws for a malformed value; that value is dropped and
                        // the others are still collected.
                        List<HttpCookie> cookies = HttpCookie.parse(cookieValue);

                        for (HttpCookie cookie : cookies) {
                            allCookies.add(cookie);
                        }
                    }
                    catch (Exception e){

                    }
                }
            }
        }

        return allCookies;
    }

    private void copyCookieHeaders(Map<String, String> headers, Map<String, List<String>> cookies) {
        for (Map.Entry<String, List<String>> entity : cookies.entrySet()) {
            String cookieName = entity.getKey();

            if ("Cookie".equalsIgnoreCase(cookieName) || "Cookie2".equalsIgnoreCase(cookieName) ) {
                List<String> cookieValues = entity.getValue();

                // An empty list adds no header.
                if (!cookieValues.isEmpty()) {
                    String cookieValue = joinCookieValues(cookieValues);
                    // Replaces any existing header of the same name in the caller's map.
                    headers.put(cookieName, cookieValue);
                }
            }
        }
    }

    private String joinCookieValues(List<String> cookieValues) {
        // Several values are joined with "; ", so ["a=1","b=2"] gives "a=1; b=2".
        if (cookieValues.size() == 1) {
            return cookieValues.get(0);
        }

        StringBuilder cookieValue = new StringBuilder();

        for (int i = 0; i < cookieValues.size(); i++) {
            if (i > 0) {
                cookieValue.append("; ");
            }

            cookieValue.append(cookieValues.get(i));
        }

        return cookieValue.toString();
    }
}
