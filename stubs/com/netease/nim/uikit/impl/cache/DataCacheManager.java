// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.impl.cache;

public class DataCacheManager {
    /** The in-memory SDK answers every query from its own store, so there is no cache to build. */
    public static void buildDataCacheAsync() {
    }
}
