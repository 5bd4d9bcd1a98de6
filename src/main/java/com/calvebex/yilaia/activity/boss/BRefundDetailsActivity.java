/*
 * Refund details screen with a fixed title, showing the "orderId" string extra as its content.
 */
package com.calvebex.yilaia.activity.boss;

import com.calvebex.yilaia.base.TitleActivity;

public class BRefundDetailsActivity extends TitleActivity {

    public BRefundDetailsActivity() {
        super("退款详情", "orderId");
    }
}
