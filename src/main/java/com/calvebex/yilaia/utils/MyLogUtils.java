/*
 * Writes msg at error level under the fixed log tag "yilaia".
 */
package com.calvebex.yilaia.utils;

import android.util.Log;

public class MyLogUtils {

    public static void Log_e(String msg) {
        Log.e("yilaia", msg);
    }
}
