/*
 * Static target of ConfirmListener's default onCancel; its body is empty, so a cancel the listener
 * does not override has no effect.
 */
package com.pelmebex.parknine.common.widget.dialog;

/**
 * ConfirmDialog.ConfirmListener.onCancel的默认实现：弹窗已关闭，不再处理
 */
public class DialogHelper {

    public static void onCancel(ConfirmDialog.ConfirmListener listener) {
    }
}
