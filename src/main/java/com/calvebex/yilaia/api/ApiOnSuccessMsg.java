package com.calvebex.yilaia.api;

import com.calvebex.yilaia.utils.ToastUtils;

/**
 * Shows what a failed request says.
 */
public class ApiOnSuccessMsg {

    public static void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
