/*
 * Eagerly created singleton holding one LinkedInfo. Callers go through get().getLinkedInfo() and
 * must allow for null.
 */
package com.pelmebex.xchat_android_core.linked;

import com.pelmebex.xchat_android_core.linked.bean.LinkedInfo;

/**
 * 深度链接带来的安装渠道信息；没有来自链接的安装时为 null
 */
public class LinkedModel {
    private static final LinkedModel INSTANCE = new LinkedModel();
    private LinkedInfo linkedInfo;

    public static LinkedModel get() {
        return INSTANCE;
    }

    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }
}
