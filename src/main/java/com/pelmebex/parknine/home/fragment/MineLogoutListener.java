/*
 * Confirm-dialog callback for a MineFragment. Confirming calls MineFragment.invokeOpenFemaleReal
 * on it, and cancelling hands this listener to DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.home.fragment;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class MineLogoutListener implements ConfirmDialog.ConfirmCallback2 {
    public final MineFragment fragment;

    public MineLogoutListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void onConfirm() {
        MineFragment.invokeOpenFemaleReal(fragment);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }
}
