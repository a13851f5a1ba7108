/*
 * Dialog callback that holds only the activity: OK calls the static
 * UserIndexActivity.forwardSendVideoInvite with it, and cancel goes to DialogHelper2.onCancel with
 * this callback.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class UserIndexSendVideoInviteCallback implements ConfirmDialog.ConfirmCallback2 {

    public final UserIndexActivity activity;

    public UserIndexSendVideoInviteCallback(UserIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardSendVideoInvite(activity);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
