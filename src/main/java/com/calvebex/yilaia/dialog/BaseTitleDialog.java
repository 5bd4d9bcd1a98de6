/*
 * Dialog built from dialog_base. The constructor sets the title, shows the content only when it is
 * given, and wires both buttons to dismiss first and then report to the listener if one is set.
 * Subclasses relabel the buttons and set the listener after construction.
 */
package com.calvebex.yilaia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.calvebex.yilaia.R;

/**
 * A titled question with a cancel (left) and a confirm (right) button; each closes the dialog.
 */
public class BaseTitleDialog extends Dialog {

    public interface IDialogListenter {
        void onSuccess();

        void onFail();
    }

    private IDialogListenter listenter;

    public BaseTitleDialog(Context context, int themeResId, String title) {
        this(context, themeResId, title, null);
    }

    public BaseTitleDialog(Context context, int themeResId, String title, SpannableString content) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        // A null content hides tv_content, so the title-only constructor shows no body.
        tvContent.setVisibility(content == null ? View.GONE : View.VISIBLE);
        // Left reports onFail and right reports onSuccess; with no listener set, either button
        // only closes the dialog.
        findViewById(R.id.tv_left).setOnClickListener(v -> {
            dismiss();
            if (listenter != null) {
                listenter.onFail();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            dismiss();
            if (listenter != null) {
                listenter.onSuccess();
            }
        });
    }

    protected void setLeftText(String text) {
        ((TextView) findViewById(R.id.tv_left)).setText(text);
    }

    public void setRightText(String text) {
        ((TextView) findViewById(R.id.tv_right)).setText(text);
    }

    public void setiDialogListenter(IDialogListenter listenter) {
        this.listenter = listenter;
    }
}
