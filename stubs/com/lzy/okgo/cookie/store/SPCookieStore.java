/* Stand-in for SPCookieStore (com.lzy.okgo): cookies kept in SharedPreferences, one entry per
 * host holding its cookies in Set-Cookie form, so they survive a restart. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {

    private final SharedPreferences mPrefs;

    public SPCookieStore(Context context) {
        mPrefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A cookie replaces the stored one of the same name, domain and path. */
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = load(url);
        for (Cookie cookie : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            kept.add(cookie);
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                values.add(cookie.toString());
            }
        }
        mPrefs.edit().putStringSet(url.host(), values).apply();
    }

    /** The unexpired cookies of the url's host that match the url. */
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : load(url)) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : mPrefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
