// Stand-in for OkGo (not served by any registry): token holder.
package com.lzy.okgo.model;

public class Constant {
    public static String TOKEN;
}
