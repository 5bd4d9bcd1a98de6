package com.calvebex.yilaia.data;

public class UploadFileBean {

    /**
     * The uploaded file's URL.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
