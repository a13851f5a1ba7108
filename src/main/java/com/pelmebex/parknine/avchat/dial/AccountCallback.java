package com.pelmebex.parknine.avchat.dial;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class AccountCallback implements ConfirmDialog.ConfirmCallback2 {

  public final String account;

  public AccountCallback(String account) {
    this.account = account;
  }

  @Override
  public final void onConfirm() {
    // On confirm, CallInitiator.confirmAudioCall is called for the stored account; this listener
    // holds no context.
    CallInitiator.confirmAudioCall(this.account);
  }

  @Override
  public void onCancel() {
    DialogHelper2.dismiss(this);
  }
}
