package com.calvebex.yilaia.data;

import java.io.Serializable;

/**
 * What a goods search asks for: a title and the two label ids.
 */
public class SearchConditionBean implements Serializable {

    private String title;
    private String labelId1;
    private String labelId2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabelId1(String labelId1) {
        this.labelId1 = labelId1;
    }

    public void setLabelId2(String labelId2) {
        this.labelId2 = labelId2;
    }
}
