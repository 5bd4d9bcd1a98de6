/*
 * Launch screen that shows a consent dialog on first launch, or when the stored stamp is old,
 * before starting the SDKs. getFirst compares the current stamp with the one saved under
 * "firstapp". If consent is needed, agreeing runs doAgress and saves a new stamp, and declining
 * closes the screen. doAgress starts OpenInstall and push, then opens MainHomeActivity after one
 * second.
 */
package com.calvebex.yilaia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.calvebex.yilaia.dialog.ComfirmPopwindowDialog;
import com.calvebex.yilaia.utils.DateFormatUtils;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.SharePreUtil;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_splash);
        getFirst();
    }

//弹窗 点击同意进入


    private void getFirst() {
        String firstTime = DateFormatUtils.timeStamp();
        String firstOldTime = SharePreUtil.getStringData("firstapp");
        MyLogUtils.Log_e("当前时间>" + firstTime + "   上次登录>" + firstOldTime);

        // A stored value of "true" is turned into "", so that case also shows the dialog below.
        if (!TextUtils.isEmpty(SharePreUtil.getStringData("firstapp"))) {
            if (SharePreUtil.getStringData("firstapp").equals("true")) {
                SharePreUtil.saveStringData("firstapp", "");
            }
        }


        // The dialog shows when no stamp is stored or when the difference reaches over 800000 (10
        // * 80000). Both strings must parse as int here.
        if (TextUtils.isEmpty(SharePreUtil.getStringData("firstapp")) || (Integer.parseInt(firstTime) - Integer.parseInt(SharePreUtil.getStringData("firstapp")) > 10 * 80000)) {

            ComfirmPopwindowDialog dialog = new ComfirmPopwindowDialog(this, R.style.SubmitDialog);
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
            dialog.setiDialogListenter(new ComfirmPopwindowDialog.IDialogListenter() {
                @Override
                public void onSuccess() {
                    // The stamp is saved only after the user agrees, so declining leaves the
                    // dialog due again on the next launch.
                    doAgress();
                    SharePreUtil.saveStringData("firstapp", DateFormatUtils.timeStamp());
                }

                @Override
                public void onFail() {
                    finish();
                }
            });

        } else {//设置开启
            doAgress();
        }

    }

    private void doAgress() {
        OpenInstall.clipBoardEnabled(false);
        OpenInstall.init(this);
        // The SDKs start only on this path, so nothing starts until consent has been given or is
        // still recent.
        PushManager.getInstance().initialize(this);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // After a one-second pause, opens the home screen and closes the splash so
                    // that Back does not return to it.
                    Thread.sleep(1000);
                    Intent intent = new Intent(getApplicationContext(), MainHomeActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

}
