/*
 * Screen shown after a crash. It logs the crash details carried in its intent, reads the crash
 * configuration, shows an animated image, and restarts the app after 4 seconds on a background
 * thread.
 */
package com.calvebex.yilaia;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.bumptech.glide.Glide;
import com.calvebex.yilaia.base.BaseActivity;

/**
 * Default activity for the error screen
 */
public class MyDefaultErrorActivity extends BaseActivity implements View.OnClickListener {
    private CaocConfig config;
    private Button mClose, mButten;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_default_error;
    }

    @Override
    protected void initView() {
        // Must run first so that config is set before the restart thread reads it.
        initData();

        ImageView view = findViewById(R.id.live_living_gif);
        // 使用Glide去加载GIF图片
        Glide.with(this)
                .load(R.drawable.daojishi)
                .into(view);


        //延迟4s重启应用
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 4000 ms, then restarts the app with the configuration read from the
                    // intent, which names SplashActivity as the restart screen.
                    Thread.sleep(4000);
                    CustomActivityOnCrash.restartApplication(MyDefaultErrorActivity.this, config);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();


    }


    private void initData() {

        //获取发生异常的信息，调试好用
        Log.d("huangxiaoguo", "将堆栈跟踪作为字符串获取==>" + CustomActivityOnCrash.getStackTraceFromIntent(getIntent()));
        Log.d("huangxiaoguo", "获取错误报告的Log信息==>" + CustomActivityOnCrash.getActivityLogFromIntent(getIntent()));
        Log.d("huangxiaoguo", "获取所有的信息==>" + CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        //获取配置信息
        config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

    }



    @Override
    public void onClick(View v) {
        v.getId();

    }

}
