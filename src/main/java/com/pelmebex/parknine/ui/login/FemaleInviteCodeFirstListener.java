/*
 * Confirm-dialog callback for the female invite-code screen: cancel is handed to DialogHelper2
 * with this listener, while confirm calls FemaleInviteCodeActivity.logoutAndExit on the held
 * activity instead of opening the next step.
 */
package com.pelmebex.parknine.ui.login;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class FemaleInviteCodeFirstListener implements ConfirmDialog.ConfirmCallback2 {
    public final FemaleInviteCodeActivity activity;

    public FemaleInviteCodeFirstListener(FemaleInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        FemaleInviteCodeActivity.logoutAndExit(this.activity);
    }
}
