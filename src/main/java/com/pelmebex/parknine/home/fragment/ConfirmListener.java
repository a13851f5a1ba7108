/*
 * Confirm-dialog callback. Confirming calls DynamicListFragment.openFemaleReal on the stored
 * fragment, and cancelling hands this listener to DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.home.fragment;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class ConfirmListener implements ConfirmDialog.ConfirmCallback2 {
    public final DynamicListFragment fragment;

    public ConfirmListener(DynamicListFragment dynamicListFragment) {
        fragment = dynamicListFragment;
    }

    @Override
    public final void onConfirm() {
        DynamicListFragment.openFemaleReal(fragment);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }
}
