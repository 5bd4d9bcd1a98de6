// Stand-in for OkGo (not served by any registry): cache modes.
package com.lzy.okgo.cache;

public enum CacheMode { NO_CACHE }
