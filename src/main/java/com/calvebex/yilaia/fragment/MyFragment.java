/*
 * User tab page that sets its title and makes three entries open KuFuActivity, FeelBackActivity
 * and EquipmentActivity through EventFragment's startActivity helper. It receives MessageEvents
 * while its view exists but ignores them.
 */
package com.calvebex.yilaia.fragment;

import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.activity.KuFuActivity;
import com.calvebex.yilaia.activity.user.EquipmentActivity;
import com.calvebex.yilaia.activity.user.FeelBackActivity;
import com.calvebex.yilaia.base.EventFragment;
import com.calvebex.yilaia.bus.MessageEvent;

/**
 * The user's page: customer service, feedback and smart devices.
 */
public class MyFragment extends EventFragment {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        ((TextView) rootView.findViewById(R.id.txt_default_title)).setText("我的");
        // A null bundle starts each screen without extras. The listeners are set in initView, so
        // they are attached again each time the view is recreated.
        rootView.findViewById(R.id.tv_kefu).setOnClickListener(v -> startActivity(KuFuActivity.class, null));
        rootView.findViewById(R.id.tv_feedback).setOnClickListener(v -> startActivity(FeelBackActivity.class, null));
        rootView.findViewById(R.id.tv_equipment).setOnClickListener(v -> startActivity(EquipmentActivity.class, null));
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
    }
}
