/*
 * Home tab page that inflates the shared fragment_page layout and sets its title; it receives
 * MessageEvents while its view exists but does nothing with them.
 */
package com.calvebex.yilaia.fragment;

import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.base.EventFragment;
import com.calvebex.yilaia.bus.MessageEvent;

/**
 * The home tab's page.
 */
public class MainHomeFragment extends EventFragment {

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    protected void initView() {
        ((TextView) rootView.findViewById(R.id.txt_default_title)).setText("首页");
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
    }
}
