// Stand-in for OkGo (not served by any registry): entry point, client and common headers.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000;
    private static final OkGo INSTANCE = new OkGo();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;

    public static OkGo getInstance() { return INSTANCE; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public OkGo init(Application app) { return this; }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.getHeaders().putAll(headers.getHeaders());
        return this;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    // Nothing is cached or retried, which is what NO_CACHE, -1 and 0 ask for.
    public OkGo setCacheMode(CacheMode mode) { return this; }

    public OkGo setCacheTime(long millis) { return this; }

    public OkGo setRetryCount(int count) { return this; }

    public synchronized OkHttpClient getOkHttpClient() {
        // Until setOkHttpClient runs, this makes a bare OkHttpClient with OkHttp's 10-second
        // default timeouts, not OkGo's own client with DEFAULT_MILLISECONDS timeouts.
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public HttpHeaders getCommonHeaders() { return commonHeaders; }
}
