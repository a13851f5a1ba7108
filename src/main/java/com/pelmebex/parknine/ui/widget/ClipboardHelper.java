/*
 * Copies the text given to the constructor to the system clipboard and then shows a confirmation
 * toast. The context and text are fixed at construction, and copyToClipboard can be called any
 * number of times.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelmebex.xchat_android_library.utils.ToastUtils;

public class ClipboardHelper {
    private Context context;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private CharSequence text;

    public ClipboardHelper(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    /**
     * The clipboard manager and clip are rebuilt on every call, so each call puts the stored text
     * on the clipboard again.
     */
    public void copyToClipboard() {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToast("已复制到粘贴板");
    }
}
