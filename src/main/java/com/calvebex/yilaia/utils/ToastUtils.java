/*
 * Shows short toasts on the application context and plays a sideways shake on a view.
 */
package com.calvebex.yilaia.utils;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.calvebex.yilaia.MyApplication;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shakes the view sideways to point at a field that needs input.
     */
    public static void shake(View view) {
        // The move is along x only. CycleInterpolator(5) turns the 0 to 10 px move into five
        // swings between -10 and +10 px within the 500 ms, about 100 ms each.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
