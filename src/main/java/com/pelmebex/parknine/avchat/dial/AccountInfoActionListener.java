/*
 * Confirm-dialog callback that, on confirm, opens AVChatActivity for a video call to the stored
 * account with the duration from the stored AvChatInfo; cancel passes this callback to
 * DialogHelper2.dismiss.
 */
package com.pelmebex.parknine.avchat.dial;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo;

public final class AccountInfoActionListener implements ConfirmDialog.ConfirmCallback2 {

  public final Context context;
  public final AvChatInfo info;
  public final String account;

  public AccountInfoActionListener(Context context, String account, AvChatInfo info) {
    this.context = context;
    this.account = account;
    this.info = info;
  }

  @Override
  public final void onConfirm() {
    // info is first dereferenced here, so a null info fails when confirmed, not when constructed.
    AVChatActivity.startCallWithDuration(this.context, this.account, this.info.duration, AVChatType.VIDEO);
  }

  @Override
  public void onCancel() {
    DialogHelper2.dismiss(this);
  }
}
