/*
 * Carries a single int, first_app, exposed through its getter.
 */
package com.calvebex.yilaia.data;

public class UpdateAndroidOnlineBean {

    private int first_app;

    public int getFirst_app() {
        return first_app;
    }
}
