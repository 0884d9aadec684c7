/* Stand-in for HttpProxyCacheServer (com.danikula.videocache): the app's callers only hand the
 * address on to Glide (which caches images itself) and to the video preview, and nothing reads a
 * cached copy, so no local caching proxy runs: getProxyUrl returns the address unchanged. */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
