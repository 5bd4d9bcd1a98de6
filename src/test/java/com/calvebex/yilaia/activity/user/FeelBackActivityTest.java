/*
 * Exercises the feedback screen against the test server, covering empty-field toasts, a rejected
 * session, a successful post, and image picks that are uploaded, limited by size and count, and
 * sent with the post. It also covers the storage-permission explanation, the request and the
 * settings page. fill types both fields and taps the submit view, so each call is one submit
 * attempt. pick taps the chooser, and answer then delivers a one-item result the way the picker's
 * own result would arrive. images reads the uploaded URLs back from the list's adapter.
 */
package com.calvebex.yilaia.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.adapter.ImageCloseAdapter;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FeelBackActivityTest extends AppHarness {

    private FeelBackActivity form;

    private void fill(String message, String contact) {
        ((EditText) form.findViewById(R.id.et_msg)).setText(message);
        ((EditText) form.findViewById(R.id.et_nickname)).setText(contact);
        tap(form.findViewById(R.id.tv_add));
    }

    private List<String> images() {
        // Returns the adapter's live list, so polling it sees URLs appear as uploads finish.
        return ((ImageCloseAdapter) ((RecyclerView) form.findViewById(R.id.rv)).getAdapter()).getData();
    }

    /**
     * Taps ll_choose and answers as the picker does when the user picks the file.
     */
    private void pick(File file) {
        tap(form.findViewById(R.id.ll_choose));
        answer(file);
    }

    private void answer(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivers the result through the result listener held in the shared selector config, the
        // same path the picker's own result takes.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private static File file(long length) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            // setLength fixes the size without writing content, for example 10,485,761 bytes for
            // the oversize pick; only the size matters to the upload check.
            data.setLength(length);
        }
        return file;
    }

    @Test
    public void submitChecksTheFormThenPostsIt() {
        signIn(1, "buyer-session");
        form = open(FeelBackActivity.class, null);
        fill("", "13800000001");
        assertEquals("请输入你需要反馈的意见", toast());
        fill("希望多上新品", "");
        assertEquals("请输入你的联系方式", toast());
        idle(300);
        // Neither invalid attempt reached the server, because the feedback array is still empty
        // after a short wait.
        assertEquals(0, server.data.getAsJsonArray("feedback").size());

        // Storing a session the server rejects makes the post fail, so the screen shows the
        // expired-login toast and stays open.
        SharePreUtil.saveStringData("sessionId", "gone-session");
        fill("希望多上新品", "13800000001");
        until(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(form.isFinishing());

        SharePreUtil.saveStringData("sessionId", "buyer-session");
        fill("希望多上新品", "13800000001");
        until(form::isFinishing);
        assertEquals("提交成功，谢谢你的宝贵建议！", toast());
        // Index 0 is this post, since both earlier attempts stored nothing.
        JsonObject stored = server.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望多上新品", stored.get("content").getAsString());
        assertEquals("13800000001", stored.get("contact").getAsString());
    }

    @Test
    public void picksUploadAndSendImagesUpToThree() throws Exception {
        signIn(1, "buyer-session");
        form = open(FeelBackActivity.class, null);
        // Granting storage up front lets the chooser open the picker; the last test covers the
        // path without the permission.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File png = file(2048);
        // Files.write truncates the file, so the first upload is 3 bytes, not 2048.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        pick(png);
        until(() -> images().size() == 1);
        assertTrue(images().get(0).startsWith(server.url() + "/files/"));

        // 10240 * 1024 + 1 = 10,485,761 bytes, one byte past 10 MiB, so this pick is refused with
        // a toast and adds nothing.
        pick(file(10240L * 1024 + 1));
        assertEquals("上传文件不能大于10M", toast());
        pick(png);
        until(() -> images().size() == 2);
        // One extra tap, then pick's tap and two answers, offer a third and a fourth image; only
        // three fit, so the surplus pick gets the limit toast.
        tap(form.findViewById(R.id.ll_choose));
        pick(png);
        answer(png);
        until(() -> "最多上传3张".equals(toast()));
        assertEquals(3, images().size());
        // Clearing toasts proves that the next toast comes from the chooser tap itself once three
        // images are present.
        ShadowToast.reset();
        tap(form.findViewById(R.id.ll_choose));
        assertEquals("最多上传3张", toast());

        RecyclerView list = form.findViewById(R.id.rv);
        // Measuring and laying out the list gives it a size, so view holders exist to look up by
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_close).performClick();
        assertEquals(2, images().size());

        fill("图片里是破损的包装", "13800000001");
        until(form::isFinishing);
        JsonObject stored = server.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        // List.toString gives [a, b] and the JSON array gives ["a","b"]; dropping spaces and
        // quotes turns both into [a,b].
        assertEquals(images().toString().replace(" ", ""), stored.get("images").toString().replace("\"", ""));
    }

    @Test
    public void withoutPermissionExplainsThenAsksThenOpensSettings() {
        // Storage permission is not granted here, so the chooser first shows an explanation
        // dialog.
        form = open(FeelBackActivity.class, null);
        form.findViewById(R.id.ll_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("权限使用说明", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(form.findViewById(R.id.ll_choose));
        // A second chooser tap while the dialog is up does not show another dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ((TextView) dialog.findViewById(R.id.tv_right)).performClick();
        // The dialog's right-hand button asks for storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        // A denial is fed back with request code 100, after which the app keeps "1" under the time
        // key.
        form.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("1", SharePreUtil.getStringData("time"));

        // With that value stored, confirming the explanation again opens this app's details page
        // in system settings instead of asking once more.
        tap(form.findViewById(R.id.ll_choose));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(form).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.calvebex.yilaia", settings.getDataString());
    }
}
