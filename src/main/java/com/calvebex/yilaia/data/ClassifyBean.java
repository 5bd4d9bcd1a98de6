package com.calvebex.yilaia.data;

import java.util.List;

/**
 * A goods label; a first-level label holds its second-level labels in children.
 */
public class ClassifyBean {

    private int id;
    private String name;
    private List<ClassifyBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyBean> getChildren() {
        return children;
    }
}
