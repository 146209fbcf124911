// Stand-in for com.lzy.okgo.cache.CacheMode of OkGo 2.x (not served); the app uses only NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
