/*
 * Shows a screen titled 商品详情 whose body text is the intent's "_id" string extra.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SupplierGoodsDetailsActivity extends TitleActivity {

    public SupplierGoodsDetailsActivity() {
        super("商品详情", "_id");
    }
}
