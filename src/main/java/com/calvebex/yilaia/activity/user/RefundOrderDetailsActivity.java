/*
 * Refund details screen with a fixed title, showing the "orderId" string extra as content.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class RefundOrderDetailsActivity extends TitleActivity {

    public RefundOrderDetailsActivity() {
        super("退款详情", "orderId");
    }
}
