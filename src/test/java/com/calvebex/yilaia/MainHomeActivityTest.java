/*
 * Drives MainHomeActivity under Robolectric against the seeded server. The tests cover switching
 * tabs by click and by page change, which tabs each signed-in role gets, opening the classify
 * panel with an edge swipe, the update dialog and the double-back exit. AppHarness.reset restores
 * the server before each test, and home() waits until the pager has an adapter before any page is
 * read.
 */
package com.calvebex.yilaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvebex.yilaia.activity.user.MyDesireActivity;
import com.calvebex.yilaia.utils.SharePreUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainHomeActivityTest extends AppHarness {

    /**
     * Waits for the pager's adapter, because pages() calls getCount on it and the fixed idle in
     * open does not promise the adapter is set.
     */
    private static MainHomeActivity home() {
        MainHomeActivity home = open(MainHomeActivity.class, null);
        until(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null);
        return home;
    }

    private static int pages(MainHomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    /**
     * Checks one tab. Its icon must come from the given mipmap. Its label must be 0xFF333333 when
     * that mipmap is one of the four selected icons and 0xFF999999 otherwise: gzt_icon_gzt_sel
     * expects 0xFF333333, and gzt_icon_spgl_nor expects 0xFF999999.
     */
    private static void assertTab(MainHomeActivity home, int icon, int image, int text) {
        ImageView iconView = home.findViewById(icon);
        // getCreatedFromResId names the resource the drawable was loaded from, so icons are
        // compared by id, not by pixels.
        assertEquals(image, shadowOf(iconView.getDrawable()).getCreatedFromResId());
        int color = ((TextView) home.findViewById(text)).getCurrentTextColor();
        assertEquals(image == R.mipmap.gzt_icon_gys_sel || image == R.mipmap.gzt_icon_gzt_sel
                || image == R.mipmap.gzt_icon_ddgl_sel || image == R.mipmap.gzt_icon_spgl_sel ? 0xFF333333 : 0xFF999999, color);
    }

    @Test
    public void tabsShowTheirPageAndTheBarFollowsASwipe() {
        // A supplier is signed in so that the fourth tab exists for the ll_gys click further down.
        signIn(2, "supplier-session");
        MainHomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Clicking ll_user must move the pager to page 2, select that tab and deselect the home
        // tab.
        home.findViewById(R.id.ll_user).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTab(home, R.id.if_user, R.mipmap.gzt_icon_gzt_sel, R.id.tv_user);
        assertTab(home, R.id.if_home, R.mipmap.gzt_icon_spgl_nor, R.id.tv_home);
        idle(100);
        home.findViewById(R.id.ll_gys).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTab(home, R.id.if_gys, R.mipmap.gzt_icon_gys_sel, R.id.tv_gys);
        assertTab(home, R.id.if_user, R.mipmap.gzt_icon_gzt_nor, R.id.tv_user);
        // The page is changed without touching any tab. The bar must still follow: page 1's tab is
        // selected and the supplier tab is released.
        pager.setCurrentItem(1);
        assertTab(home, R.id.if_type, R.mipmap.gzt_icon_ddgl_sel, R.id.tv_type);
        assertTab(home, R.id.if_gys, R.mipmap.gzt_icon_gys_nor, R.id.tv_gys);
    }

    @Test
    public void onlyASupplierGetsTheSupplierTab() {
        // With no one signed in, the pager has three pages.
        assertEquals(3, pages(home()));
        signIn(1, "buyer-session");
        MainHomeActivity buyer = home();
        // A buyer, user 1, also gets three pages, and the supplier tab is hidden with GONE.
        assertEquals(3, pages(buyer));
        assertEquals(View.GONE, buyer.findViewById(R.id.ll_gys).getVisibility());
        signIn(2, "supplier-session");
        MainHomeActivity supplier = home();
        assertEquals(4, pages(supplier));
        assertEquals(View.VISIBLE, supplier.findViewById(R.id.ll_gys).getVisibility());
        // The stored "userInfo" JSON for the supplier must carry isBusiness set to 1.
        assertTrue(SharePreUtil.getStringData("userInfo").contains("\"isBusiness\":1"));
        // An unknown session falls back to three pages and shows the sign-in-expired toast.
        signIn(2, "unknown-session");
        assertEquals(3, pages(home()));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void edgeSwipeOpensTheClassifyPanelAndALabelOpensItsSearch() {
        MainHomeActivity home = home();
        View panel = home.findViewById(R.id.ll_show_left);
        RecyclerView labels = home.findViewById(R.id.rv_tab);
        // Waits for the three classify labels to load before swiping.
        until(() -> labels.getAdapter().getItemCount() == 3);
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The swipe is built by hand at y 300. It starts with a down at x 5 by the left edge,
        // moves in 40 px steps 40 ms apart up to x 400, and lifts at x 400 after 500 ms.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int x = 40; x <= 400; x += 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 400, 300, 0));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Clicking view_left must close the panel again.
        home.findViewById(R.id.view_left).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // The panel is shown again, and the label list is measured and laid out at 600 by 2000 px
        // so that the RecyclerView binds its rows and getChildAt(0) returns the first label.
        panel.setVisibility(View.VISIBLE);
        labels.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 600, 2000);
        ViewGroup vegetables = labels.getChildAt(0).findViewById(R.id.ll_children);
        assertEquals("蔬菜", ((TextView) labels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the second child of the first label must close the panel and start
        // MyDesireActivity. The title of that screen is then checked.
        vegetables.getChildAt(1).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(MyDesireActivity.class.getName(), search.getComponent().getClassName());
        MyDesireActivity desire = open(MyDesireActivity.class, search);
        assertEquals("根茎", ((TextView) desire.findViewById(R.id.txt_default_title)).getText().toString());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        MainHomeActivity home = home();
        // Waits until the version reply has stored the download url, which means the version check
        // has finished.
        until(() -> !SharePreUtil.getStringData("Apk_url").isEmpty());
        assertEquals("1.1.0", SharePreUtil.getStringData("VerString"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：V1.1.0", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The right button must start an ACTION_VIEW intent whose data is the stored Apk_url.
        dialog.findViewById(R.id.tv_right).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(SharePreUtil.getStringData("Apk_url"), download.getDataString());

        // The server's verCode is then set to "1" and to the non-numeric "v2". For each, a new
        // home screen must show no new dialog. The code is used as the assertion message, so a
        // failure names its case.
        for (String code : new String[]{"1", "v2"}) {
            server.data.getAsJsonObject("version").addProperty("verCode", code);
            int shown = ShadowDialog.getShownDialogs().size();
            // A new home screen is opened for each code, and idle gives its replies time to arrive
            // before the dialog count is compared.
            home();
            idle(300);
            assertEquals(code, shown, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        MainHomeActivity home = home();
        // Each back press is a full down-and-up pair sent through dispatchKeyEvent.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(down);
        home.dispatchKeyEvent(up);
        // The first press only shows a toast and keeps the activity running. The second press must
        // finish it.
        assertEquals("在按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(down);
        home.dispatchKeyEvent(up);
        assertTrue(home.isFinishing());
    }
}
