/*
 * Confirm-dialog callback for the gender selection screen: cancel is handed to DialogHelper2 with
 * this listener, and confirm calls SelectGenderActivity.logout3 on the held activity.
 */
package com.pelmebex.parknine.ui.login;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class SelectGenderListener implements ConfirmDialog.ConfirmCallback2 {
    public final SelectGenderActivity activity;

    public SelectGenderListener(SelectGenderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        SelectGenderActivity.logout3(this.activity);
    }
}
