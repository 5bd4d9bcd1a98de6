/*
 * Holds three contact strings, each read through a getter and never set here.
 */
package com.calvebex.yilaia.data;

/**
 * Customer-service contacts.
 */
public class KuFuBean {

    private String wechat;
    private String kefudianhua;
    private String shangwuhezuo;

    public String getWechat() {
        return wechat;
    }

    public String getKefudianhua() {
        return kefudianhua;
    }

    public String getShangwuhezuo() {
        return shangwuhezuo;
    }
}
