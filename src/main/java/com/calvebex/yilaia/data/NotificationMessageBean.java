package com.calvebex.yilaia.data;

/**
 * A push message's payload: which screen (type) and for what (id).
 */
public class NotificationMessageBean {

    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
