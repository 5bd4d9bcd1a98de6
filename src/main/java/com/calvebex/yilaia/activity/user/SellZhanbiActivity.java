/*
 * Screen with a fixed title and no content read from extras.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SellZhanbiActivity extends TitleActivity {

    public SellZhanbiActivity() {
        super("销售占比", null);
    }
}
