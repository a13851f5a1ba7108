/*
 * Confirm-dialog callback that keeps a MineFragment and a list. Confirming passes both to
 * MineFragment.invokeShowButtonItemsDialog, and cancelling hands this listener to
 * DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.home.fragment;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

import java.util.List;

public final class MineListListener implements ConfirmDialog.ConfirmCallback2 {
    public final MineFragment fragment;
    public final List list;

    public MineListListener(MineFragment mineFragment, List data) {
        fragment = mineFragment;
        list = data;
    }

    @Override
    public final void onConfirm() {
        MineFragment.invokeShowButtonItemsDialog(fragment, list);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }
}
