/*
 * Adds a progress dialog to ConfirmDialog, kept in its own field so a page can show one confirm
 * dialog and one progress dialog at the same time and close both with dismissDialog. The progress
 * methods all end in the four-argument showProgressDialog, which replaces any existing progress
 * dialog. The remaining methods are presets that call showDialog or showCopyDialog with fixed
 * fields. Progress dialogs use the Context passed to each call, not the one given to the
 * constructor.
 */
package com.pelmebex.parknine.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.DialogButton;

import java.util.List;

/**
 * 页面的弹窗管理：确认类弹窗（见ConfirmDialog）和进度弹窗，同一时间各保留一个
 */
public class DialogManager extends ConfirmDialog {

    /**
     * The current progress dialog or null, separate from the inherited dialog field so the two
     * kinds never replace each other.
     */
    private ProgressDialog progressDialog;

    public DialogManager(Context context) {
        super(context);
    }

    /**
     * Closes both kinds of dialog, and each step does nothing when that kind is not showing.
     */
    public void dismissDialog() {
        dismiss();
        dismissProgressDialog();
    }

    /**
     * Checks isShowing before dismissing, and always clears the field.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void dismissWaitDialog() {
        dismissProgressDialog();
    }

    public void showProgressDialog(Context context) {
        // Uses the waiting_text string as the message.
        showProgressDialog(context, context.getString(R.string.waiting_text));
    }

    public void showProgressDialog(Context context, String message) {
        // Not cancelable and with no cancel listener, so only dismissProgressDialog or
        // dismissDialog closes it.
        showProgressDialog(context, message, false, null);
    }

    public void showProgressDialog(Context context, String message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        // Closes any previous progress dialog first, keeping one at a time.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        // A null or empty message falls back to waiting_text.
        progressDialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.waiting_text) : message);
        progressDialog.setCancelable(cancelable);
        // Outside touches never cancel it. When cancelable is true, the back key can, and that
        // triggers cancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    /**
     * Same as showProgressDialog(context, message), as are showLoadingDialog and showWaitDialog
     * below.
     */
    public void showProgressDialogWithMessage(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void showLoadingDialog(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void showWaitDialog(Context context, String message) {
        showProgressDialog(context, message);
    }

    /**
     * @param message 内容
     * @param title   标题
     */
    public void showOkDialog(String message, String title, boolean cancelable, boolean canceledOnTouchOutside,
                             boolean showCancel, boolean unused, ConfirmListener listener) {
        // The argument order is message then title, the reverse of the four-argument overload.
        // showCancel decides whether the cancel button appears, with the default cancel text, and
        // OK always uses the default ok text.
        showDialog(title, message, null, null, null, showCancel ? context.getString(R.string.cancel) : null,
                cancelable, listener);
        // Runs after showDialog has set the field, so it applies to the dialog just shown; moving
        // it before the showDialog call would affect the previous dialog or a null field.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void showOkDialog(String title, String message, boolean cancelable, ConfirmListener listener) {
        // No cancel button and the default OK text give a single-button notice.
        showDialog(title, message, null, null, null, null, cancelable, listener);
    }

    public void showOkDialog(String message) {
        // Cancelable, with no title and no listener, so OK only closes the dialog.
        showDialog(null, message, null, null, null, null, true, null);
    }

    public void showTitleOkDialog(String title, String message, String okText, ConfirmListener listener) {
        showDialog(title, message, null, null, okText, context.getString(R.string.cancel), true, listener);
    }

    public void showExitConfirmDialog(String message, String okText, String cancelText, boolean cancelable,
                                      ConfirmListener listener) {
        showDialog(null, message, null, null, okText, cancelText, cancelable, listener);
    }

    public void showChatStartDialog(String title, String message, String okText, ConfirmListener listener) {
        showDialog(title, message, null, null, okText, context.getString(R.string.cancel), true, listener);
    }

    /**
     * 显示对方头像、昵称和签名，确定后邀请
     */
    public void showInviteDialog(String avatar, String nick, String slogan, ConfirmListener listener) {
        // The nickname fills the title and the slogan the message; OK uses the default text.
        showDialog(nick, slogan, null, avatar, null, context.getString(R.string.cancel), true, listener);
    }

    /**
     * 各段文字连成一句作为内容
     */
    public void showItemsDialog(String[] texts, ConfirmListener listener) {
        // The texts are joined with no separator, so {"A", "B"} gives "AB"; an empty array gives
        // an empty message, which hides the message view.
        showDialog(null, TextUtils.join("", texts), null, null, null, context.getString(R.string.cancel), true, listener);
    }

    public void showBanTipDialog(String title, String message, String account, ConfirmListener listener) {
        // The account is what the copy button puts on the clipboard; it is not displayed.
        showCopyDialog(title, message, null, account, listener);
    }

    /**
     * @param contact  显示的联系方式
     * @param copyText 点击复制的内容
     */
    public void showCopyTextDialog(String message, String contact, String copyText, ConfirmListener listener) {
        // The contact shows as the sub-message, while copyText, which may differ, is what goes to
        // the clipboard.
        showCopyDialog(null, message, contact, copyText, listener);
    }

    public void showCommonPopupDialog(List<DialogButton> buttons, String cancelText, boolean showTitle) {
        // Same as showButtonListDialog.
        showButtonListDialog(buttons, cancelText, showTitle);
    }
}
