package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

/**
 * Fixed-title screen; its extra key is null, so no content is set.
 */
public class MyGoinActivity extends TitleActivity {

    public MyGoinActivity() {
        super("我的供应", null);
    }
}
