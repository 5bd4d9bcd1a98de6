/*
 * Newest version data held as strings: a code, a display string, and the APK address that
 * UpdataApkDialog opens.
 */
package com.calvebex.yilaia.data;

/**
 * The newest app version.
 */
public class VersionBean {

    private String verCode;
    private String verString;
    private String apk_url;

    public String getVerCode() {
        return verCode;
    }

    public String getVerString() {
        return verString;
    }

    public String getApk_url() {
        return apk_url;
    }
}
