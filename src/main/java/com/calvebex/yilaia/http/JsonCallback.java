package com.calvebex.yilaia.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the reply into the callback's type argument. A reply whose code is not SUCCESS goes to
 * onError with the server's msg.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = new Gson().fromJson(response.body().charStream(), type);
        if (body instanceof LjbResponse && ((LjbResponse<?>) body).getCode() != LjbResponse.SUCCESS) {
            throw new IllegalStateException(((LjbResponse<?>) body).getMsg());
        }
        return body;
    }
}
