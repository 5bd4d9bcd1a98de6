/*
 * Update prompt that shows "V" plus verString. The right button opens apk_url with ACTION_VIEW,
 * and the left one calls the Callback; both dismiss first.
 */
package com.calvebex.yilaia.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;

import com.calvebex.yilaia.data.VersionBean;

/**
 * Offers the newest version: update opens its download address, close dismisses and calls back.
 */
public class UpdataApkDialog extends BaseTitleDialog {

    public interface Callback {
        void onTimeSelected();
    }

    public UpdataApkDialog(Context context, int themeResId, VersionBean bean, Callback callback) {
        // With verString "2.1", the body reads "最新版本：V2.1".
        super(context, themeResId, "发现新版本", new SpannableString("最新版本：V" + bean.getVerString()));
        setLeftText("以后再说");
        setRightText("立即更新");
        setiDialogListenter(new IDialogListenter() {
            @Override
            public void onSuccess() {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getApk_url())));
            }

            @Override
            public void onFail() {
                // The callback is called directly, so it must be non-null.
                callback.onTimeSelected();
            }
        });
    }
}
