/*
 * Cart tab page that inflates the shared fragment_page layout and only sets its title text; as an
 * EventFragment it receives MessageEvents while its view exists but ignores them.
 */
package com.calvebex.yilaia.activity.user;

import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.base.EventFragment;
import com.calvebex.yilaia.bus.MessageEvent;

/**
 * The cart tab's page.
 */
public class CartFragment extends EventFragment {

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    protected void initView() {
        ((TextView) rootView.findViewById(R.id.txt_default_title)).setText("购物车");
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
    }
}
