/*
 * Stateless shared listener for a ConfirmDialog: confirming closes KTV mode through
 * KtvView.closeKtv, and cancelling passes itself to DialogHelper.onCancel.
 */
package com.pelmebex.parknine.avroom.ktv;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper;

public final class KtvConfirmListener implements ConfirmDialog.ConfirmListener {
    /**
     * One shared instance; the private constructor blocks others.
     */
    public static final KtvConfirmListener INSTANCE = new KtvConfirmListener();

    private KtvConfirmListener() {
    }

    @Override
    public final void onConfirm() {
        KtvView.closeKtv();
    }

    @Override
    public void onCancel() {
        DialogHelper.onCancel(this);
    }
}
