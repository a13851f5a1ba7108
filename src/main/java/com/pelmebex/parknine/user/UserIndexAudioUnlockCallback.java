/*
 * Dialog callback that stores a choice value, the activity and a target user id, and on OK passes
 * all three unchanged to the static UserIndexActivity.forwardAudioUnlockChoice; cancel goes to
 * DialogHelper2.onCancel with this callback.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class UserIndexAudioUnlockCallback implements ConfirmDialog.ConfirmCallback2 {

    public final int choice;

    public final UserIndexActivity activity;

    public final long targetUid;

    public UserIndexAudioUnlockCallback(int choice, UserIndexActivity activity, long targetUid) {
        this.choice = choice;
        this.activity = activity;
        this.targetUid = targetUid;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardAudioUnlockChoice(choice, activity, targetUid);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
