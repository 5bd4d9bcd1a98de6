/*
 * Order details screen that also turns tv_action into an evaluate button, which opens
 * DiscussGoodsActivity with the same "orderId" extra it received.
 */
package com.calvebex.yilaia.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.base.TitleActivity;

public class OrderDetailsActivity extends TitleActivity {

    public OrderDetailsActivity() {
        super("订单详情", "orderId");
    }

    @Override
    protected void initView() {
        super.initView();
        TextView evaluate = findViewById(R.id.tv_action);
        evaluate.setText("评价");
        evaluate.setVisibility(View.VISIBLE);
        // The order id is read when the button is tapped and passed on unchanged, because the
        // review request posts it.
        evaluate.setOnClickListener(v -> startActivity(new Intent(this, DiscussGoodsActivity.class)
                .putExtra("orderId", getIntent().getStringExtra("orderId"))));
    }
}
