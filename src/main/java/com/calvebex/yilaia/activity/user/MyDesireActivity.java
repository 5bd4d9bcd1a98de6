/*
 * Screen titled with the title of the SearchConditionBean it is started with; the bean travels as
 * a Serializable extra under "condition".
 */
package com.calvebex.yilaia.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.base.TitleActivity;
import com.calvebex.yilaia.data.SearchConditionBean;

/**
 * Goods that match a search condition, titled with it.
 */
public class MyDesireActivity extends TitleActivity {

    public MyDesireActivity() {
        super(null, null);
    }

    /**
     * Starting the screen through this method guarantees the "condition" extra, which initView
     * reads and uses directly.
     */
    public static void toMyDesireActivity(Context context, SearchConditionBean condition) {
        context.startActivity(new Intent(context, MyDesireActivity.class).putExtra("condition", condition));
    }

    @Override
    protected void initView() {
        super.initView();
        // Both constructor arguments are null, so super.initView leaves the title empty and it is
        // set here.
        SearchConditionBean condition = (SearchConditionBean) getIntent().getSerializableExtra("condition");
        ((TextView) findViewById(R.id.txt_default_title)).setText(condition.getTitle());
    }
}
