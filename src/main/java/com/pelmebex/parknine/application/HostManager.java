/*
 * An eagerly created process-wide singleton reached through getInstance. Its one method takes a
 * context and returns with no effect.
 */
package com.pelmebex.parknine.application;

import android.content.Context;

/**
 * 设备标识（OAID）
 */
public class HostManager {

    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取OAID需要MSA SDK，本构建只有它的加载入口（JLibrary），取不到，故不处理
     */
    public void initOaid(Context context) {
    }
}
