/*
 * Base screen whose onCreate runs a fixed sequence: record itself in mContext, set the subclass
 * layout, bind views, style the status bar, then call initView, so initView can use bound views.
 * It owns one lazily created progress dialog and, on destroy, dismisses it and unbinds.
 */
package com.calvebex.yilaia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: sets the layout, binds its views and then calls initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The screen created last.
     */
    public static Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks the views up in the content just set.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The dialog is created on first use and reused, and its message is replaced on each call.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dissMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dissMissProgressDialog();
        unbinder.unbind();
        super.onDestroy();
    }
}
