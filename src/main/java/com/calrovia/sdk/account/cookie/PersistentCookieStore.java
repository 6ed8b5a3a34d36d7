/*
 * Stores HTTP cookies in memory and mirrors each one into shared preferences, so cookies outlive
 * the process. Writes go to both places; reads come only from memory. The constructor loads the
 * saved cookies, dropping any that are expired or unreadable, and each stored expiry is kept as an
 * absolute time so it can be turned back into a remaining max age. All public methods are
 * synchronized on the store.
 */
package com.calrovia.sdk.account.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A cookie store that keeps the server's cookies across restarts: the cookies live in the JDK's
 * in-memory store and each one is also written to shared preferences, from where the next start
 * loads those that have not expired.
 */
public class PersistentCookieStore implements CookieStore {

	private static final String PREFS_NAME = "calrovia_cookie_store";

	/**
	 * The JDK's default in-memory store does the URI matching for get and getURIs.
	 */
	private final CookieStore memory = new CookieManager().getCookieStore();
	private final SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		load();
	}

	@Override
	public synchronized void add(URI uri, HttpCookie cookie) {
		memory.add(uri, cookie);
		String key = keyOf(uri, cookie);
		if (cookie.hasExpired()) {
			// An expired cookie deletes its saved copy instead of being written.
			prefs.edit().remove(key).commit();
		} else {
			// commit writes synchronously, so the saved copy exists by the time add returns.
			prefs.edit().putString(key, encode(uri, cookie)).commit();
		}
	}

	@Override
	public synchronized List<HttpCookie> get(URI uri) {
		return memory.get(uri);
	}

	@Override
	public synchronized List<HttpCookie> getCookies() {
		return memory.getCookies();
	}

	@Override
	public synchronized List<URI> getURIs() {
		return memory.getURIs();
	}

	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		prefs.edit().remove(keyOf(uri, cookie)).commit();
		return memory.remove(uri, cookie);
	}

	@Override
	public synchronized boolean removeAll() {
		prefs.edit().clear().commit();
		return memory.removeAll();
	}

	/**
	 * One preference key per name, domain and path; a missing domain falls back to the URI host,
	 * e.g. cookie "sid" on host "h" with path "/" gives "sid|h|/".
	 */
	private static String keyOf(URI uri, HttpCookie cookie) {
		String domain = cookie.getDomain() != null ? cookie.getDomain() : (uri != null ? uri.getHost() : "");
		return cookie.getName() + "|" + domain + "|" + cookie.getPath();
	}

	private static String encode(URI uri, HttpCookie cookie) {
		JSONObject json = new JSONObject();
		try {
			json.put("uri", uri == null ? "" : uri.toString());
			json.put("name", cookie.getName());
			json.put("value", cookie.getValue());
			// JSONObject drops a key put with a null value, which is why load checks isNull for
			// domain and path.
			json.put("domain", cookie.getDomain());
			json.put("path", cookie.getPath());
			json.put("secure", cookie.getSecure());
			json.put("version", cookie.getVersion());
			// maxAge counts from when the cookie came; the absolute end is kept (-1: none given)
			json.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}

	private void load() {
		long now = System.currentTimeMillis();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			try {
				JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
				long expiry = json.getLong("expiry");
				// A stored end time at or before now deletes the entry; −1 never expires.
				if (expiry >= 0 && expiry <= now) {
					prefs.edit().remove(entry.getKey()).commit();
					continue;
				}
				HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
				if (!json.isNull("domain")) {
					cookie.setDomain(json.getString("domain"));
				}
				if (!json.isNull("path")) {
					cookie.setPath(json.getString("path"));
				}
				cookie.setSecure(json.getBoolean("secure"));
				cookie.setVersion(json.getInt("version"));
				// Turns the end time back into remaining seconds, e.g. 90,000 ms left gives 90.
				cookie.setMaxAge(expiry < 0 ? -1 : (expiry - now) / 1000);
				String uri = json.getString("uri");
				memory.add(uri.isEmpty() ? null : URI.create(uri), cookie);
			} catch (JSONException | IllegalArgumentException e) {
				// Entries that cannot be parsed or rebuilt are deleted so they are not read again.
				prefs.edit().remove(entry.getKey()).commit();
			}
		}
	}
}
