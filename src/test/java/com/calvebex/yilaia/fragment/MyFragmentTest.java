/*
 * Checks that the rows on the home screen's pager page at position 2 start the customer service,
 * feedback and device screens, and that the device screen shows its title and finishes on its back
 * button.
 */
package com.calvebex.yilaia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.MainHomeActivity;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.activity.KuFuActivity;
import com.calvebex.yilaia.activity.user.EquipmentActivity;
import com.calvebex.yilaia.activity.user.FeelBackActivity;

import org.junit.Test;

public class MyFragmentTest extends AppHarness {

    @Test
    public void rowsOpenServiceFeedbackAndDevices() {
        MainHomeActivity home = open(MainHomeActivity.class, null);
        String tag = "android:switcher:" + R.id.viewpager + ":2";
        until(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View page = home.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // rows and screens are parallel arrays, so each click is checked against the screen at the
        // same index.
        int[] rows = {R.id.tv_kefu, R.id.tv_feedback, R.id.tv_equipment};
        Class<?>[] screens = {KuFuActivity.class, FeelBackActivity.class, EquipmentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        EquipmentActivity devices = open(EquipmentActivity.class, null);
        assertEquals("智能设备", ((TextView) devices.findViewById(R.id.txt_default_title)).getText().toString());
        tap(devices.findViewById(R.id.img_default_return));
        assertTrue(devices.isFinishing());
    }
}
