package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class DaiPeiHuoAztivity extends TitleActivity {

    public DaiPeiHuoAztivity() {
        super("待配发", "_num");
    }
}
