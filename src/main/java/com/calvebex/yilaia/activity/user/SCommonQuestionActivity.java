/*
 * Help screen with a fixed title and no content read from extras.
 */
package com.calvebex.yilaia.activity.user;

import com.calvebex.yilaia.base.TitleActivity;

public class SCommonQuestionActivity extends TitleActivity {

    public SCommonQuestionActivity() {
        super("帮助", null);
    }
}
