/*
 * Dialog callback that holds only the activity: OK calls the static
 * UserIndexActivity.forwardRealAuthWechat with it, and cancel is passed to DialogHelper2.onCancel
 * with this callback.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class UserIndexLogoutCallback implements ConfirmDialog.ConfirmCallback2 {

    public final UserIndexActivity activity;

    public UserIndexLogoutCallback(UserIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardRealAuthWechat(activity);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
