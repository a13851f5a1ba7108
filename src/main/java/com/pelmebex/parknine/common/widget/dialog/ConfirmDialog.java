/*
 * Builds confirm-style dialogs from the dialog_confirm layout. showDialog fills the title,
 * message, sub-message, optional avatar and the two buttons, hides any text part left empty, and
 * wires both buttons to dismiss first and then call the ConfirmListener. Each public show method
 * is a preset over showDialog that fixes some of those fields, such as a default cancel text, no
 * cancel button, or a copy-to-clipboard action. One dialog is kept per instance, and every show
 * dismisses the previous one first.
 */
package com.pelmebex.parknine.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.parknine.ui.widget.ClipboardHelper;
import com.pelmebex.parknine.ui.widget.DialogButton;

import java.util.List;

/**
 * 确认类弹窗：标题、内容、确定/取消按钮，按钮回调ConfirmListener
 */
public class ConfirmDialog {

    /**
     * Used both to inflate views and to read string resources.
     */
    protected final Context context;
    /**
     * The dialog from the last show call, or null after dismiss. Subclasses read it to adjust the
     * dialog after showDialog returns.
     */
    protected Dialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示弹窗；为空的标题、副内容、头像和取消按钮不显示
     */
    protected void showDialog(CharSequence title, CharSequence message, CharSequence subMessage, String avatar,
                        String okText, String cancelText, boolean cancelable, ConfirmListener listener) {
        // Closing the previous dialog first keeps this instance to one dialog on screen.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        setText(view, R.id.tv_title, title);
        setText(view, R.id.tv_message, message);
        setText(view, R.id.tv_sub_message, subMessage);
        // A null or empty cancel text hides the cancel button, which is how the tip presets end up
        // with a single button.
        setText(view, R.id.btn_cancel, cancelText);
        // The OK button always shows: an empty okText falls back to the ok string.
        setText(view, R.id.btn_ok, TextUtils.isEmpty(okText) ? context.getString(R.string.ok) : okText);
        if (!TextUtils.isEmpty(avatar)) {
            ImageView avatarView = view.findViewById(R.id.iv_avatar);
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, avatar, avatarView);
        }
        // The button lambdas capture this local, not the field, so a tap dismisses the dialog it
        // belongs to even after the field points to a newer one.
        Dialog current = new Dialog(context, R.style.dialog);
        current.setContentView(view);
        current.setCancelable(cancelable);
        // Dismissal comes before the callback, so a listener that opens another dialog through
        // this instance finds this one already closed.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            current.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // onCancel runs only for this button; cancelling with the back key or an outside touch
        // closes the dialog without calling the listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            current.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Stored before show so that dismiss and subclasses can reach it.
        dialog = current;
        current.show();
    }

    /**
     * Null or empty text sets GONE, so the part takes no space in the layout.
     */
    private static void setText(View root, int id, CharSequence text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Can be called repeatedly: the field is cleared even when the dialog was already closed, for
     * example by a button tap.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The message comes with the default cancel text, and a null okText falls back to the ok
     * string.
     */
    public void showOkCancelDialog(String message, boolean cancelable, ConfirmListener listener) {
        showDialog(null, message, null, null, null, context.getString(R.string.cancel), cancelable, listener);
    }

    public void showOkCancelDialog(String message, String okText, ConfirmListener listener) {
        showDialog(null, message, null, null, okText, context.getString(R.string.cancel), true, listener);
    }

    public void showOkCancelDialog(String message, String okText, String cancelText, ConfirmListener listener) {
        showDialog(null, message, null, null, okText, cancelText, true, listener);
    }

    public void showOkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                                   ConfirmListener listener) {
        showDialog(null, message, null, null, okText, cancelText, cancelable, listener);
    }

    /**
     * This overload adds a title, and its CharSequence message allows styled text.
     */
    public void showOkCancelDialog(String title, CharSequence message, String okText, String cancelText,
                                   ConfirmListener listener) {
        showDialog(title, message, null, null, okText, cancelText, true, listener);
    }

    /**
     * Passes the same fields as the titled showOkCancelDialog overload.
     */
    public void showOkCancelWithTitleDialog(String title, String message, String okText, String cancelText,
                                            ConfirmListener listener) {
        showDialog(title, message, null, null, okText, cancelText, true, listener);
    }

    public void showConfirmDialog(String message, String okText, String cancelText, boolean cancelable,
                                  ConfirmListener listener) {
        showDialog(null, message, null, null, okText, cancelText, cancelable, listener);
    }

    /**
     * 标题、说明（如价格）和一个确定按钮，取消按钮为默认文字
     */
    public void showConfirmDialog(String title, String message, String okText, ConfirmListener listener) {
        showDialog(title, message, null, null, okText, context.getString(R.string.cancel), true, listener);
    }

    /**
     * line2 goes to the sub-message view, which is hidden when empty.
     */
    public void showTwoLineDialog(String line1, String line2, String okText, String cancelText,
                                  ConfirmListener listener) {
        showDialog(null, line1, line2, null, okText, cancelText, true, listener);
    }

    public void showTwoLineCancelDialog(String line1, String line2, String okText, String cancelText,
                                        boolean cancelable, ConfirmListener listener) {
        showDialog(null, line1, line2, null, okText, cancelText, cancelable, listener);
    }

    /**
     * 标题和一个确定按钮（如"支付N金币"），取消按钮为默认文字
     */
    public void show(String title, String okText, ConfirmListener listener) {
        showDialog(title, null, null, null, okText, context.getString(R.string.cancel), true, listener);
    }

    /**
     * Same as show with the same arguments.
     */
    public void showPayDialog(String title, String okText, ConfirmListener listener) {
        show(title, okText, listener);
    }

    /**
     * A null cancel text hides the cancel button, leaving one button with okText or the default ok
     * text.
     */
    public void showTipDialog(String message, String okText, ConfirmListener listener) {
        showDialog(null, message, null, null, okText, null, true, listener);
    }

    /**
     * Both button texts are null, so only the default ok button shows.
     */
    public void showTipDialog(String title, String message, boolean cancelable, ConfirmListener listener) {
        showDialog(title, message, null, null, null, null, cancelable, listener);
    }

    /**
     * Passes the same fields as showTipDialog with a title.
     */
    public void showTipsDialog(String title, String message, boolean cancelable, ConfirmListener listener) {
        showDialog(title, message, null, null, null, null, cancelable, listener);
    }

    /**
     * 确定按钮为"复制"，把copyText复制到剪贴板
     */
    public void showTipsDialog(String title, String message, String copyText, ConfirmListener listener) {
        showCopyDialog(title, message, null, copyText, listener);
    }

    /**
     * Wraps the caller's listener: confirm copies copyText to the clipboard and then forwards,
     * while cancel only forwards. The dialog was already dismissed by showDialog's button handler
     * in both cases.
     */
    protected void showCopyDialog(String title, String message, String subMessage, String copyText,
                                  ConfirmListener listener) {
        showDialog(title, message, subMessage, null, context.getString(R.string.copy), context.getString(R.string.cancel),
                true, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        new ClipboardHelper(context, copyText).copyToClipboard();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
    }

    /**
     * The list dialog is stored in the same field as confirm dialogs, so a later dismiss or show
     * closes it too; its title is passed as an empty string.
     */
    public void showButtonListDialog(List<DialogButton> buttons, String cancelText, boolean showTitle) {
        dismiss();
        dialog = new ListDialog(context, "", buttons, cancelText, showTitle);
        dialog.show();
    }

    /**
     * 确定/取消回调，取消默认不处理
     */
    public interface ConfirmListener {

        void onConfirm();

        default void onCancel() {
            DialogHelper.onCancel(this);
        }
    }

    /**
     * 回调onOk，onConfirm默认转给onOk
     */
    public interface ConfirmCallback extends ConfirmListener {

        @Override
        default void onConfirm() {
            onOk();
        }

        default void onOk() {
        }
    }

    /**
     * Same as ConfirmCallback, except its default onCancel goes to DialogHelper2, whose body is
     * empty.
     */
    public interface ConfirmCallback2 extends ConfirmListener {

        @Override
        default void onConfirm() {
            onOk();
        }

        default void onOk() {
        }

        @Override
        default void onCancel() {
            DialogHelper2.onCancel(this);
        }
    }
}
