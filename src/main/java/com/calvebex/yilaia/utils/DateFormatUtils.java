package com.calvebex.yilaia.utils;

public class DateFormatUtils {

    /**
     * Seconds since 1970, as a string.
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
