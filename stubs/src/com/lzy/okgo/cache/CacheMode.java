// Stand-in for OkGo 3.x cache modes (com.lzy.okgo.cache.CacheMode).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is stored. */
    NO_CACHE,
    /** Network first; each good answer is stored under the cache key, and read back when the network fails. */
    REQUEST_FAILED_READ_CACHE
}
