/*
 * Reads and writes strings in the private preferences file "yilaia". The file is opened through
 * MyApplication.getInstance on each call, so the application instance must already exist.
 */
package com.calvebex.yilaia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvebex.yilaia.MyApplication;

/**
 * The app's stored strings; a missing one reads as "".
 */
public class SharePreUtil {

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("yilaia", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        return preferences().getString(key, "");
    }

    public static void saveStringData(String key, String value) {
        // apply writes to disk in the background, but the next getStringData already sees the new
        // value.
        preferences().edit().putString(key, value).apply();
    }
}
