/*
 * Dialog callback that carries the activity and an AvChatInfo; OK passes both to the static
 * UserIndexActivity.forwardVideoChatDialog, and cancel goes to DialogHelper2.onCancel with this
 * callback as its argument.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo;

public final class UserIndexVideoChatDialogCallback implements ConfirmDialog.ConfirmCallback2 {

    public final UserIndexActivity activity;

    public final AvChatInfo avChatInfo;

    public UserIndexVideoChatDialogCallback(UserIndexActivity activity, AvChatInfo avChatInfo) {
        this.activity = activity;
        this.avChatInfo = avChatInfo;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardVideoChatDialog(activity, avChatInfo);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
