/*
 * Order details screen with a fixed title, showing the "orderId" extra as its content.
 */
package com.calvebex.yilaia.activity.boss;

import com.calvebex.yilaia.base.TitleActivity;

public class BOrderDetailsActivity extends TitleActivity {

    public BOrderDetailsActivity() {
        super("订单详情", "orderId");
    }
}
