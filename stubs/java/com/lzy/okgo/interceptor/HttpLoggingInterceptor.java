// Stand-in for OkGo (not served by any registry): logging interceptor.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.*;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) { logger = Logger.getLogger(tag); }

    public void setPrintLevel(Level level) { printLevel = level; }

    public void setColorLevel(java.util.logging.Level level) { colorLevel = level; }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(req);
        boolean headers = level != Level.BASIC, body = level == Level.BODY;
        String msg = "--> " + req.method() + " " + req.url() + (headers ? "\n" + req.headers() : "");
        if (body && req.body() != null && isText(req.body().contentType())) {
            Buffer buf = new Buffer();
            req.body().writeTo(buf);
            msg += "\n" + buf.readUtf8();
        }
        logger.log(colorLevel, msg);
        long start = System.currentTimeMillis();
        Response res = chain.proceed(req);
        msg = "<-- " + res.code() + " " + req.url() + " (" + (System.currentTimeMillis() - start) + "ms)"
                + (headers ? "\n" + res.headers() : "");
        if (body && res.body() != null && isText(res.body().contentType())) {
            msg += "\n" + res.peekBody(1 << 20).string();
        }
        logger.log(colorLevel, msg);
        return res;
    }

    private static boolean isText(MediaType t) {
        return t != null && (t.type().equals("text") || t.subtype().matches(".*(json|xml|form-urlencoded)"));
    }
}
