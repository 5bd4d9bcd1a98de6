// Stand-in for the OpenInstall SDK (attribution service, not served by any registry): logs only.
package com.fm.openinstall;

import android.content.Context;
import android.util.Log;

public final class OpenInstall {
    private static boolean clipBoard = true;

    private OpenInstall() {
    }

    public static void clipBoardEnabled(boolean enabled) {
        clipBoard = enabled;
    }

    public static void init(Context context) {
        Log.i("OpenInstall", "init " + context.getPackageName() + " clipBoard=" + clipBoard);
    }
}
