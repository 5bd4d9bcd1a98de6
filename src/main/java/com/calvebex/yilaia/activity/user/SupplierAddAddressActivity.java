/*
 * Screen with a fixed title; its extra key is null, so nothing is read from extras.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SupplierAddAddressActivity extends TitleActivity {

    public SupplierAddAddressActivity() {
        super("配送地", null);
    }
}
