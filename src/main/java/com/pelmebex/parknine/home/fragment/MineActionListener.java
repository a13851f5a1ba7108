/*
 * Confirm-dialog callback that keeps a MineFragment and an int. Confirming passes both to
 * MineFragment.invokeDeletePhoto, and cancelling hands this listener to DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.home.fragment;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class MineActionListener implements ConfirmDialog.ConfirmCallback2 {
    public final MineFragment fragment;
    public final int mineType;

    public MineActionListener(MineFragment mineFragment, int i) {
        fragment = mineFragment;
        mineType = i;
    }

    @Override
    public final void onConfirm() {
        MineFragment.invokeDeletePhoto(fragment, mineType);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }
}
