/*
 * Screen with a fixed title whose content is the "_num" string extra.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class DaiPeiHuoActivity extends TitleActivity {

    public DaiPeiHuoActivity() {
        super("待配发", "_num");
    }
}
