/*
 * Confirm-dialog callback that runs CallInitiator.checkVideoPermissions with the stored context on
 * confirm and passes itself to DialogHelper2.dismiss on cancel; its code matches ContextCallback.
 */
package com.pelmebex.parknine.avchat.dial;

import android.content.Context;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class ContextListener implements ConfirmDialog.ConfirmCallback2{


    public final Context context;

    public ContextListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {

        CallInitiator.checkVideoPermissions(this.context);

    }

    @Override
    public void onCancel() {
        DialogHelper2.dismiss(this);
    }

}
