// Stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Ask the network; when that fails, answer from an earlier reply to the same request. */
    REQUEST_FAILED_READ_CACHE
}
