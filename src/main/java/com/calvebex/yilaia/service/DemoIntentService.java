/*
 * Forwards the push SDK's client id and message payloads to MyApplication. Each callback wraps its
 * value in a Message tagged with a DemoHandler code and hands it to MyApplication.sendMessage.
 */
package com.calvebex.yilaia.service;

import android.content.Context;
import android.os.Message;

import com.calvebex.yilaia.MyApplication;
import com.igexin.sdk.GTIntentService;

import java.nio.charset.StandardCharsets;

/**
 * Receives what the push SDK hands the app and passes it to MyApplication's handler.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        send(MyApplication.DemoHandler.RECEIVE_CLIENT_ID, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, byte[] payload) {
        // The payload bytes are decoded as UTF-8 first, so the handler receives a String, not the
        // raw bytes.
        send(MyApplication.DemoHandler.RECEIVE_MESSAGE_DATA, new String(payload, StandardCharsets.UTF_8));
    }

    private static void send(int what, String obj) {
        // Message.obtain reuses a pooled Message when one is free instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        MyApplication.sendMessage(msg);
    }
}
