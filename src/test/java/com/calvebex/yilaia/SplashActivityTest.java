/*
 * Tests the consent dialog that SplashActivity shows. Agreeing stores the consent time in
 * "firstapp", starts DemoIntentService and moves on to MainHomeActivity. Declining finishes
 * without doing any of these. The dialog is shown again when the stored value is "true" or is
 * older than 800000 seconds.
 */
package com.calvebex.yilaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.calvebex.yilaia.service.DemoIntentService;
import com.calvebex.yilaia.utils.DateFormatUtils;
import com.calvebex.yilaia.utils.SharePreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppHarness {

    @Test
    public void agreeStoresTimeStartsSdksAndOpensHome() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(dialog.isShowing());
        // parseInt throws unless "firstapp" holds a number, so agreeing must store the seconds
        // timestamp, not a flag.
        Integer.parseInt(SharePreUtil.getStringData("firstapp"));
        // Agreeing must start DemoIntentService.
        assertEquals(DemoIntentService.class.getName(), shadowOf(splash.getApplication()).getNextStartedService().getComponent().getClassName());
        // The splash's own thread starts the home screen and then finishes.
        until(splash::isFinishing);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineFinishesWithoutStoringTheTime() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(splash.isFinishing());
        // Declining leaves "firstapp" unset, so it reads as the empty string, and no service is
        // started.
        assertEquals("", SharePreUtil.getStringData("firstapp"));
        assertNull(shadowOf(splash.getApplication()).getNextStartedService());
    }

    @Test
    public void consentIsAskedAgainWhenStoredAsTrueOrOlderThan800000Seconds() {
        // The stored values sit on both sides of the limit: 800010 seconds ago must ask again,
        // 799990 seconds ago must not, and "true" must ask.
        int now = Integer.parseInt(DateFormatUtils.timeStamp());
        String[] stored = {"true", String.valueOf(now - 800010), String.valueOf(now - 799990)};
        boolean[] asks = {true, true, false};
        for (int i = 0; i < stored.length; i++) {
            SharePreUtil.saveStringData("firstapp", stored[i]);
            int shown = ShadowDialog.getShownDialogs().size();
            // The splash counts as asking only if the number of shown dialogs grows while it is
            // set up. The stored value is the assertion message.
            Robolectric.setupActivity(SplashActivity.class);
            assertEquals(stored[i], asks[i], ShadowDialog.getShownDialogs().size() > shown);
        }
    }
}
