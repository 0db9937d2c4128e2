// Stand-in for OkGo's CacheMode: the cache policies the app names (this stand-in keeps no cache and always asks the network).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE, FIRST_CACHE_THEN_REQUEST
}
