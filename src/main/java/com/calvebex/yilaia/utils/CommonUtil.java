package com.calvebex.yilaia.utils;

import com.calvebex.yilaia.data.HomeUserInfoBean;
import com.google.gson.Gson;

public class CommonUtil {

    /**
     * Stores the signed-in user's info as JSON under "userInfo".
     */
    public static void saveUserInfo2(HomeUserInfoBean bean) {
        SharePreUtil.saveStringData("userInfo", new Gson().toJson(bean));
    }
}
