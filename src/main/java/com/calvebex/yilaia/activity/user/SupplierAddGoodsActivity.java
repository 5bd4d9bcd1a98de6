/*
 * The title comes from the "title" string extra, because the fixed title is null.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SupplierAddGoodsActivity extends TitleActivity {

    public SupplierAddGoodsActivity() {
        super(null, "title");
    }
}
