// Stand-in for Getui's GTIntentService (not served by any registry): delivers client id/payload extras.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "clientid", EXTRA_PAYLOAD = "payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        if (intent.hasExtra(EXTRA_CLIENT_ID)) onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        if (intent.hasExtra(EXTRA_PAYLOAD)) onReceiveMessageData(this, intent.getByteArrayExtra(EXTRA_PAYLOAD));
        return START_NOT_STICKY;
    }

    public abstract void onReceiveClientId(Context context, String clientId);

    /**
     * Gets the payload as raw bytes here, while Getui's service hands over a GTTransmitMessage
     * that holds them.
     */
    public abstract void onReceiveMessageData(Context context, byte[] payload);
}
