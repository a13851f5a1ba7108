/*
 * Empty event posted on EventBus after an Alipay bind succeeds.
 */
package com.pelmebex.xchat_android_core.withdraw.bean;

/**
 * < 绑定成功刷新界面
 */
public class RefreshInfo {

    public RefreshInfo() {
    }
}
