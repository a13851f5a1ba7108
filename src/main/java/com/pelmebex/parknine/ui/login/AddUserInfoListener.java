/*
 * Dialog callback for the add-user-info screen: cancel is handed to DialogHelper2 with this
 * listener, and confirm calls AddUserInfoActivity.logoutAndExit on the held activity.
 */
package com.pelmebex.parknine.ui.login;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class AddUserInfoListener implements ConfirmDialog.ConfirmCallback2 {
    public final AddUserInfoActivity activity;

    public AddUserInfoListener(AddUserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        AddUserInfoActivity.logoutAndExit(this.activity);
    }
}
