/*
 * Shows a screen titled 通知; with no extra key given, its body text is set to null.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SupplierNoticeListActivity extends TitleActivity {

    public SupplierNoticeListActivity() {
        super("通知", null);
    }
}
