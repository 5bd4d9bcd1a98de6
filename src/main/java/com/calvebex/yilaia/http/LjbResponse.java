package com.calvebex.yilaia.http;

/**
 * The server's reply: {code, msg, data}.
 */
public class LjbResponse<T> {

    /**
     * The code of a successful reply.
     */
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
