/*
 * Screen registered on the default EventBus from onCreate to onDestroy; each MessageEvent is
 * delivered on the main thread and handed to initEvent.
 */
package com.calvebex.yilaia.base;

import android.os.Bundle;

import com.calvebex.yilaia.bus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that receives the app's MessageEvents while it exists.
 */
public abstract class EventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so initView has already run before any event can
        // arrive.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        initEvent(event);
    }

    public abstract void initEvent(MessageEvent msg);

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
