/*
 * Confirm-dialog callback for the male invite-code screen: cancel is handed to DialogHelper2 with
 * this listener, and confirm calls MaleInviteCodeActivity.logout2 on the held activity.
 */
package com.pelmebex.parknine.ui.login;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class MaleInviteCodeListener implements ConfirmDialog.ConfirmCallback2 {
    public final MaleInviteCodeActivity activity;

    public MaleInviteCodeListener(MaleInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        MaleInviteCodeActivity.logout2(this.activity);
    }
}
