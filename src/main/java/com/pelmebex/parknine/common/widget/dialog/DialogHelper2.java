/*
 * Static methods for ConfirmCallback2, both with empty bodies; onCancel is reached through that
 * interface's default onCancel.
 */
package com.pelmebex.parknine.common.widget.dialog;

/**
 * ConfirmDialog.ConfirmCallback2.onCancel的默认实现：弹窗已关闭，不再处理
 */
public class DialogHelper2 {

    public static void onCancel(ConfirmDialog.ConfirmCallback2 callback) {
    }

    public static void dismiss(ConfirmDialog.ConfirmCallback2 callback) {
    }
}
