// Stand-in for OkGo (not served by any registry): request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    // Runs on the okhttp thread; onSuccess and onError run on the main thread.
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {}
}
