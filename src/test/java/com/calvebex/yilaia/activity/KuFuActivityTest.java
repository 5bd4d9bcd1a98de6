/*
 * Checks KuFuActivity against the server's "kefu" data. It covers the shown texts, copying the
 * WeChat id to the clipboard with a toast, closing with the return button, and a null wechat id
 * leaving the clipboard empty.
 */
package com.calvebex.yilaia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.R;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class KuFuActivityTest extends AppHarness {

    private static String text(KuFuActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheContactsAndCopiesTheWechatId() {
        KuFuActivity page = open(KuFuActivity.class, null);
        // Waits for the reply to fill tv_wx, since the fixed idle in open may end before the
        // contacts arrive.
        until(() -> !text(page, R.id.tv_wx).isEmpty());
        assertEquals("联系客服", text(page, R.id.txt_default_title));
        assertEquals("yilaia_kefu", text(page, R.id.tv_wx));
        assertEquals("客服电话：400-800-1234", text(page, R.id.tv_dh));
        assertTrue(text(page, R.id.tv_hz).startsWith("商务合作："));
        // tap lets a simulated second pass first, so no click guard drops the click.
        tap(page.findViewById(R.id.iv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yilaia_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        tap(page.findViewById(R.id.img_default_return));
        assertTrue(page.isFinishing());
    }

    @Test
    public void withNoWechatIdCopiesNothing() {
        // The server's wechat field is set to JSON null for this test only, and AppHarness.reset
        // restores the seed before the next test.
        server.data.getAsJsonObject("kefu").add("wechat", JsonNull.INSTANCE);
        KuFuActivity page = open(KuFuActivity.class, null);
        // tv_wx stays empty here, so tv_dh is waited on instead. Its label prefix alone is five
        // characters, so a longer text means the phone number has arrived.
        until(() -> text(page, R.id.tv_dh).length() > 5);
        tap(page.findViewById(R.id.iv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        assertNotEquals("复制成功", toast());
    }
}
