// Stand-in for OkGo (not served by any registry): fluent setup, async execute.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.*;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    final String url;
    final HttpParams params = new HttpParams();
    private Object tag;

    BaseRequest(String url) { this.url = url; }

    abstract Request build(Request.Builder b);

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams p) {
        params.getParams().putAll(p.getParams());
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public void execute(AbsCallback<T> cb) {
        OkGo go = OkGo.getInstance();
        Request.Builder b = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : go.getCommonHeaders().getHeaders().entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        go.getOkHttpClient().newCall(build(b)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { deliver(cb, null, e); }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    // Every non-2xx status becomes an IOException and goes to onError, whereas
                    // OkGo itself fails only on 404 and on 500 and above and passes other codes to
                    // convertResponse.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + r.message());
                    deliver(cb, cb.convertResponse(r), null);
                } catch (Throwable t) {
                    deliver(cb, null, t);
                }
            }
        });
    }

    private void deliver(AbsCallback<T> cb, T body, Throwable error) {
        Response<T> res = new Response<>(body, error);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) cb.onSuccess(res);
            else cb.onError(res);
        });
    }

    @SuppressWarnings("unchecked")
    private R self() { return (R) this; }
}
