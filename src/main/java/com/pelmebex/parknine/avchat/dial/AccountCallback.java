package com.pelmebex.parknine.avchat.dial;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;

public final class AccountCallback implements ConfirmDialog.ConfirmCallback2 {

  public final String account;

  public AccountCallback(String account) {
    this.account = account;
  }

  @Override
  public final void onConfirm() {
    // On confirm, an audio-call invite is sent to the stored account; this listener holds no
    // context.
    IMNetEaseManager.get().sendAudioInviteMessage(this.account);
  }

  @Override
  public void onCancel() {
    DialogHelper2.dismiss(this);
  }
}
