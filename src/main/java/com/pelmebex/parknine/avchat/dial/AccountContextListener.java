/*
 * Confirm-dialog callback that, on confirm, starts an audio call to the stored account from the
 * stored context via CallInitiator.startAudioCall; cancel passes this callback to
 * DialogHelper2.dismiss.
 */
package com.pelmebex.parknine.avchat.dial;

import android.content.Context;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class AccountContextListener implements ConfirmDialog.ConfirmCallback2 {

  public final String account;
  public final Context context;

  public AccountContextListener(String account, Context context) {
    this.account = account;
    this.context = context;
  }

  @Override
  public final void onConfirm() {
    CallInitiator.startAudioCall(this.context, this.account);
  }

  @Override
  public void onCancel() {
          DialogHelper2.dismiss(this);
  }
}
