/*
 * Confirm-dialog callback for CashInActivity: confirming calls CashInActivity.openRealVerification
 * with the held activity, and cancelling hands off to DialogHelper2.
 */
package com.pelmebex.parknine.wallet;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class CashInCallback implements ConfirmDialog.ConfirmCallback2 {
  public final CashInActivity activity;

  public CashInCallback(CashInActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConfirm() {
    CashInActivity.openRealVerification(activity);
  }

  @Override
  public void onCancel() {
    DialogHelper2.onCancel(this);
  }
}
