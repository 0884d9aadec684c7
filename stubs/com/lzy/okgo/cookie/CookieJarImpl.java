/* Stand-in for CookieJarImpl (com.lzy.okgo): OkHttp's cookie jar over a cookie store. */
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.SPCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final SPCookieStore mStore;

    /**
     * A null store is accepted here; OkGo's class throws IllegalArgumentException for it.
     */
    public CookieJarImpl(SPCookieStore store) {
        mStore = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mStore.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mStore.loadCookies(url);
    }
}
