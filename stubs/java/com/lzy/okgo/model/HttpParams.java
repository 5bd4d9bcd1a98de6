// Stand-in for OkGo (not served by any registry): ordered String/File params.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, String value) { params.put(key, value); }

    public void put(String key, int value) { params.put(key, String.valueOf(value)); }

    public void put(String key, File file) { params.put(key, file); }

    public Map<String, Object> getParams() { return params; }

    @Override
    public String toString() { return params.toString(); }
}
