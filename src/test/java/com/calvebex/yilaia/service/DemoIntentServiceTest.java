/*
 * Checks the app's push service against the extras that the push SDK's base service reads. A
 * client id string is saved to preferences, and a payload of JSON bytes opens the detail screen
 * for its type with its id. push builds the service with Robolectric, runs create and one start
 * command so the base class hands each extra to the app's handler, then idles briefly before the
 * test inspects the results.
 */
package com.calvebex.yilaia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.activity.boss.BOrderDetailsActivity;
import com.calvebex.yilaia.activity.boss.BRefundDetailsActivity;
import com.calvebex.yilaia.activity.user.NoticeDetailsActivity;
import com.calvebex.yilaia.activity.user.OrderDetailsActivity;
import com.calvebex.yilaia.activity.user.RefundOrderDetailsActivity;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

public class DemoIntentServiceTest extends AppHarness {

    /**
     * Hands the app's push service what the push SDK hands it.
     */
    private static void push(String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoIntentService.class);
        // Strings go in as string extras and anything else as byte[]; the base class reads the
        // payload with getByteArrayExtra, so payloads must be bytes.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else {
            intent.putExtra(key, (byte[]) value);
        }
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
        idle(50);
    }

    @Test
    public void storesTheClientId() {
        push(GTIntentService.EXTRA_CLIENT_ID, "cid-42");
        assertEquals("cid-42", SharePreUtil.getStringData("clientId"));
    }

    @Test
    public void eachMessageTypeOpensItsScreenWithTheId() {
        Application app = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {OrderDetailsActivity.class, NoticeDetailsActivity.class, RefundOrderDetailsActivity.class,
                BOrderDetailsActivity.class, BRefundDetailsActivity.class};
        for (int type = 0; type < screens.length; type++) {
            // Each type t sends id 70 + t, for example {"type":0,"id":70}, so a wrong screen or id
            // pairing shows up.
            push(GTIntentService.EXTRA_PAYLOAD, ("{\"type\":" + type + ",\"id\":" + (70 + type) + "}").getBytes(StandardCharsets.UTF_8));
            // A screen started from a service is recorded on the application's shadow, not on an
            // activity.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[type].getName(), opened.getComponent().getClassName());
            // Type 1 carries the id as _id, and all other types carry it as orderId.
            assertEquals(String.valueOf(70 + type), opened.getStringExtra(type == 1 ? "_id" : "orderId"));
        }
        // Type 5 is past the five handled types and starts no screen.
        push(GTIntentService.EXTRA_PAYLOAD, "{\"type\":5,\"id\":9}".getBytes(StandardCharsets.UTF_8));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
