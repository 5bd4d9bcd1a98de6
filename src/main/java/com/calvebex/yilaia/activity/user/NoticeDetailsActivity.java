package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

/**
 * Notice details screen with a fixed title, showing the "_id" string extra as content.
 */
public class NoticeDetailsActivity extends TitleActivity {

    public NoticeDetailsActivity() {
        super("通知详情", "_id");
    }
}
