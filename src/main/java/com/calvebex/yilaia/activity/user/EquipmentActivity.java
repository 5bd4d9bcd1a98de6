/*
 * Shows a fixed screen whose title is set in initView, and closes it when the back button is
 * tapped.
 */
package com.calvebex.yilaia.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.base.BaseActivity;
import com.calvebex.yilaia.utils.MyLogUtils;

public class EquipmentActivity extends BaseActivity {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;

    @Override
    protected int getLayoutId() {
        // Logs the screen name whenever the layout id is requested.
        MyLogUtils.Log_e("智能设备");
        return R.layout.activity_equipment;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("智能设备");
    }


    @OnClick(R.id.img_default_return)
    public void onViewClicked(View view) {
        // Only the back button is bound, so any other id does nothing.
        if (view.getId() == R.id.img_default_return) {
            finish();
        }
    }
}
