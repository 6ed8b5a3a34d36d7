/*
 * Lets OkHttp pull request cookies from ApiClient.loadCookies. Cookies that arrive in responses
 * reach saveFromResponse, which keeps none.
 */
package com.calrovia.lsdoctor.network;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class CookieJarAdapter implements CookieJar {

    final ApiClient client;

    CookieJarAdapter(ApiClient client) {
        this.client = client;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return this.client.loadCookies(url);
    }
}
