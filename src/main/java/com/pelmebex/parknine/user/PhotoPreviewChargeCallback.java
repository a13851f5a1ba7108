/*
 * Dialog callback for the low-balance prompt: OK calls the activity's onChargeConfirmed, which
 * opens ChargeActivity, and cancel is handed to DialogHelper2.onCancel with this callback.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class PhotoPreviewChargeCallback implements ConfirmDialog.ConfirmCallback2 {

    public final PhotoPreviewActivity activity;

    public PhotoPreviewChargeCallback(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        activity.onChargeConfirmed();
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}
