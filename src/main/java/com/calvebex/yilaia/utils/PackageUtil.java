/*
 * Reads the app's own versionCode from the PackageManager. It returns 0 when the package lookup
 * fails.
 */
package com.calvebex.yilaia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * The installed versionCode, 0 if it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only failure caught here, and 0 tells the caller the
            // lookup failed.
            return 0;
        }
    }
}
