package com.lzy.okgo.cache;

/**
 * Stand-in for okgo's CacheMode (okgo is not served): the stand-in caches nothing, whatever the mode.
 */
public enum CacheMode {
    NO_CACHE
}
