/*
 * Copies the HTTP client's cookies for the configured main URL into the WebView CookieManager so
 * WebView requests carry them. It returns early without touching WebView when the URL can't be
 * parsed, the store yields null, or no Application is held.
 */
package com.calrovia.lsdoctor.util;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.foundation.ApplicationHolder;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * 同步Cookies到WebView内
 */
public final class CookieSynchronizer {

    /**
     * 同步Cookies到WebView内
     */
    public static final void syncCookiesToWebView() {
        String mainUrl = ProtocolConfig.getUrlDomain();
        if (!mainUrl.endsWith("/")) {
            mainUrl = mainUrl + "/";
        }
        URI uri = null;
        // A malformed URL is swallowed here and leaves uri null, which ends the method below.
        try {
            uri = new URI(mainUrl);
        } catch (Exception e) {
        }
        List<HttpCookie> cookies = null;
        if (uri != null) {
            cookies = ProtocolManager.getInstance().getCookieStore().getCookies(uri);
        }
        if (cookies == null) {
            return;
        }
        Application application = ApplicationHolder.getApplication();
        if (application == null) {
            return;
        }
        // Below API 21, CookieSyncManager must exist before CookieManager is used, and its sync
        // persists the cookies; from 21 on, flush does that.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(application);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            if (cookie != null) {
                // Every cookie is written under the configured cookie domain.
                cookieManager.setCookie("." + ProtocolConfig.get("cookie_domain") + "/", cookie.toString());
            }
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }
}
