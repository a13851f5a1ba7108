/*
 * Starts paid audio or video calls from the current user to a numeric peer id. startAudioChat and
 * startVideoChat first require network access and the needed runtime permissions, then branch on
 * the current user's gender value: 1 goes to startAudioCall or startVideoCall, any other value
 * goes to the invite prompts. The call paths ask PayModel for a price and duration, show a confirm
 * dialog, and pass the server-granted duration to AVChatActivity. A need-charge error code instead
 * offers ChargeActivity, or a video invite for a verified non-1 user, and every other failure is
 * shown as a toast.
 */
package com.pelmebex.parknine.avchat.dial;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.real.activity.FemaleRealActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pelmebex.xchat_android_core.Constants;

/**
 * One shared instance comes from a holder class that the JVM initializes on first access; the
 * class has no fields, so each call works only on its arguments.
 */
public class CallInitiator {

    private static final class InstanceHolder {
        public static final CallInitiator instance = new CallInitiator();
    }

    public static CallInitiator getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Checks run in order, network first and then permissions; either failure shows a toast and
     * returns before any server request is made.
     */
    public void startAudioChat(Context context, String peerId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.check_net_work, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkAudioPermissions(context)) {
            return;
        }

        // 1: 男性
        if (UserUtils.getGender() == 1) {
            // With gender 1 the user is priced and dials directly; every other value takes the
            // invite or verification path instead.
            startAudioCall(context, peerId);
        } else {
            promptAudioInvite(context, peerId);
        }
    }


    /**
     * Same gating as startAudioChat, except the permission check adds CAMERA and its failure toast
     * uses a different string.
     */
    public void startVideoChat(Context context, String peerId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.check_net_work, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkVideoPermissions(context)) {
            return;
        }

        // 1: 男性
        if (UserUtils.getGender() == 1) {
            startVideoCall(context, peerId);
        } else {
            promptVideoInvite(context, peerId);
        }
    }

    /**
     * Only checks and never requests: if recording or either storage permission is missing, it
     * shows a toast and returns false.
     */
    static boolean checkAudioPermissions(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        Toast.makeText(context, R.string.permission_record_error, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The audio set plus CAMERA; if any one is missing, it returns false.
     */
    static boolean checkVideoPermissions(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        Toast.makeText(context, R.string.permission_not_allow_error, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * roomId must parse as a long: a non-numeric id throws NumberFormatException here, before
     * subscribing, so the error handler never sees it. On success with data, the dialog shows the
     * price per minute, e.g. price 10 reads "10金币/分钟", and the confirm action opens AVChatActivity
     * with the returned duration as an audio call.
     */
    static void startAudioCall(Context context, String roomId) {
        PayModel.get().requestAudioChat(Long.parseLong(roomId)).subscribe(serviceResult -> {
            if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                AvChatInfo avChatInfo = serviceResult.getData();
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.showConfirmDialog("即将向对方发起语音聊天连麦",
                        avChatInfo.price + "金币/分钟",
                        "发起连麦",
                        () -> AVChatActivity.startCallWithDuration(context, roomId, avChatInfo.duration, AVChatType.AUDIO));
            } else {
                // A need-charge code offers the charge screen; any other failed or data-less
                // result shows the server's message.
                if (serviceResult.getCode() == Constants.ERROR_CODE_NEED_CHARGE) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.showOkCancelDialog("余额不足，请先充值",
                            "充值", "退出", true, () -> ChargeActivity.start(context)
                    );
                } else {
                    Toast.makeText(context, serviceResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, throwable -> {
            // Errors from the request stream show the throwable's message.
            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Same flow as startAudioCall but for video, and the request also sends the current user's uid
     * after the peer id.
     */
    private void startVideoCall(Context context, String roomId) {

        PayModel.get().requestVideoChat(Long.parseLong(roomId), UserUtils.getUserUid()).subscribe(serviceResult -> {
            if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                AvChatInfo avChatInfo = serviceResult.getData();
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.showConfirmDialog("即将向对方发起视频聊天",
                        avChatInfo.price + "金币/分钟",
                        "发起视频",
                        () -> AVChatActivity.startCallWithDuration(context, roomId, avChatInfo.duration, AVChatType.VIDEO));
            } else {
                if (serviceResult.getCode() == Constants.ERROR_CODE_NEED_CHARGE) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.showOkCancelDialog("余额不足，请先充值",
                            "充值", "退出", true, () -> ChargeActivity.start(context)
                    );
                } else {
                    Toast.makeText(context, serviceResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, throwable -> {
            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Without a loaded current user, nothing is shown. A realPerson user is offered to send an
     * audio invite message over IM instead of calling; any other user is sent to
     * FemaleRealActivity for real-person verification.
     */
    private void promptAudioInvite(Context context, String roomId) {
        UserInfo currentUser = UserUtils.getUserInfo();

        if (currentUser == null) {
            return;
        }

        if (currentUser.realPerson) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.showOkCancelDialog("只有男士可发起连麦，\n可发送连麦邀请",
                    "发送邀请",
                    "我知道了",
                    true,
                    () -> IMNetEaseManager.get().sendAudioInviteMessage(roomId));
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.showOkCancelDialog("需完成Real真人认证后操作",
                    "开始认证",
                    "下次再说",
                    true, () -> FemaleRealActivity.Companion.start(context));
        }
    }

    /**
     * A realPerson user may start a server-priced video call. Unlike startVideoCall, the request
     * sends the current uid first and the peer second, and the dialog labels the price as charged
     * to the other side. A user who is not realPerson is routed to verification, as in
     * promptAudioInvite.
     */
    private void promptVideoInvite(Context context, String peerId) {
        UserInfo currentUser = UserUtils.getUserInfo();

        if (currentUser == null) {
            return;
        }

        if (currentUser.realPerson) {
            PayModel.get().requestVideoChat(UserUtils.getUserUid(), Long.parseLong(peerId)).subscribe(serviceResult -> {
                if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                    AvChatInfo avChatInfo = serviceResult.getData();
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.showConfirmDialog("即将向对方发起视频聊天",
                            "向对方收取" + avChatInfo.price + "金币/分钟",
                            "发起视频",
                            () -> AVChatActivity.startCallWithDuration(context, peerId, avChatInfo.duration, AVChatType.VIDEO));
                } else {
                    // Here the need-charge code leads to an invite instead of the charge screen:
                    // confirming sends a video invite message and then opens the P2P message
                    // screen for that peer.
                    if (serviceResult.getCode() == Constants.ERROR_CODE_NEED_CHARGE) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.showOkCancelDialog("对方可用金币不足，发起视频邀请让对方主动联系？",
                                "发起邀请",
                                "退出",
                                true, () -> {
                                    IMNetEaseManager.get().sendVideoInviteMessage(peerId);
                                    NimP2PMessageActivity.start(context, peerId);
                                });
                    } else {
                        Toast.makeText(context, serviceResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, throwable -> {
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            });
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.showOkCancelDialog("需完成Real真人认证后操作",
                    "开始认证",
                    "下次再说",
                    true, () -> FemaleRealActivity.Companion.start(context));
        }
    }
}
