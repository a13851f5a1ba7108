/*
 * Dialog callback that stores a choice value, the activity and a target user id, and on OK passes
 * all three unchanged to the static UserIndexActivity.forwardVipUnlockChoice; cancel goes to
 * DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class UserIndexTimedCallback implements ConfirmDialog.ConfirmCallback2 {

    public final int choice;

    public final UserIndexActivity activity;

    public final long targetUid;

    public UserIndexTimedCallback(int choice, UserIndexActivity activity, long targetUid) {
        this.choice = choice;
        this.activity = activity;
        this.targetUid = targetUid;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardVipUnlockChoice(choice, activity, targetUid);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
