package com.calvebex.yilaia.dialog;

import android.content.Context;
import android.text.SpannableString;

/**
 * Asks for consent to the user agreement and privacy policy before the app starts its SDKs: agree
 * calls onSuccess, decline onFail.
 */
public class ComfirmPopwindowDialog extends BaseTitleDialog {

    public ComfirmPopwindowDialog(Context context, int themeResId) {
        super(context, themeResId, "用户协议与隐私政策", new SpannableString(
                "欢迎使用得批！在使用前，请您阅读并同意《用户协议》和《隐私政策》。我们会在您同意后才初始化统计与推送服务。"));
        setCancelable(false);
        setLeftText("不同意");
        setRightText("同意");
    }
}
