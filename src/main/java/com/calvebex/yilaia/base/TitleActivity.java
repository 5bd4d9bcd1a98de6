package com.calvebex.yilaia.base;

import android.widget.TextView;

import com.calvebex.yilaia.R;

/**
 * A titled screen with a back button that shows the value it is handed under extraKey. With no
 * title, the handed value is the title.
 */
public abstract class TitleActivity extends BaseActivity {

    private final String title;
    private final String extraKey;

    protected TitleActivity(String title, String extraKey) {
        this.title = title;
        this.extraKey = extraKey;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title;
    }

    @Override
    protected void initView() {
        String value = extraKey == null ? null : getIntent().getStringExtra(extraKey);
        ((TextView) findViewById(R.id.txt_default_title)).setText(title == null ? value : title);
        if (title != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(value);
        }
        findViewById(R.id.img_default_return).setOnClickListener(v -> finish());
    }
}
