// Stand-in for OkGo (not served by any registry): POST, form or multipart.
package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.*;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private boolean multipart;

    public PostRequest(String url) { super(url); }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    Request build(Request.Builder b) {
        Map<String, Object> map = params.getParams();
        boolean multi = multipart;
        for (Object v : map.values()) multi |= v instanceof File;
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (!multi) {
                form.add(e.getKey(), String.valueOf(v));
            } else if (v instanceof File) {
                // Each file part goes out as application/octet-stream, whereas OkGo guesses the
                // type from the file name.
                RequestBody file = RequestBody.create(MediaType.get("application/octet-stream"), (File) v);
                parts.addFormDataPart(e.getKey(), ((File) v).getName(), file);
            } else {
                parts.addFormDataPart(e.getKey(), String.valueOf(v));
            }
        }
        return b.url(url).post(multi ? parts.build() : form.build()).build();
    }
}
