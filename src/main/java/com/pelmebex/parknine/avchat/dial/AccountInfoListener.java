/*
 * Confirm-dialog callback whose confirm step hands the stored context, account and AvChatInfo to
 * CallInitiator.promptAudioInviteWithInfo; cancel passes this callback to DialogHelper2.dismiss.
 */
package com.pelmebex.parknine.avchat.dial;

import android.content.Context;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo;

public final class AccountInfoListener implements ConfirmDialog.ConfirmCallback2 {

  public final Context context;
  public final AvChatInfo info;
  public final String account;

  public AccountInfoListener(Context context, String account, AvChatInfo info) {
    this.context = context;
    this.account = account;
    this.info = info;
  }

  @Override
  public final void onConfirm() {
    // All three stored values are forwarded unchanged.
    CallInitiator.promptAudioInviteWithInfo(this.context, this.account, this.info);
  }

  @Override
  public void onCancel() {
    DialogHelper2.dismiss(this);
  }
}
