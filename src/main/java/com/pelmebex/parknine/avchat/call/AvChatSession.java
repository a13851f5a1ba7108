/*
 * Drives one audio or video call through the AVChatManager singleton. startCall places an outgoing
 * call and stores the chat data it returns, while an incoming call is answered with acceptCall on
 * data given to the constructor or to setChatData. Methods needing a chat id (acceptCall,
 * cancelCall, enableVideoChat, sendStatusCommand) return silently while chatData is null, so it
 * must be set first. The camera capturer is created lazily by startCall or acceptCall and then
 * reused. Teardown goes through releaseCall or hangUp, which share the rtcDisabled flag so RTC is
 * disabled at most once per instance.
 */
package com.pelmebex.parknine.avchat.call;

import android.content.Context;
import android.widget.Toast;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.constant.CallStateEnum;
import com.pelmebex.parknine.avchat.callback.AvChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.orhanobut.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音视频通话会话控制,提供能接口用于控制通话过程中的各种动作
 */
public class AvChatSession {
    private static final String TAG = "a";
    protected Context context;
    protected AVChatData chatData;
    private long startTime = 0;
    /**
     * Becomes true only when accept2 succeeds in acceptCall; showHangupReason reads it to decide
     * whether flags 0 and 2 show the call-finished toast.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Set once releaseCall or hangUp has disabled RTC; both check it first and return early, and
     * nothing here resets it, so later teardown calls on this instance do nothing.
     */
    private boolean rtcDisabled = false;
    private boolean stopped = false;
    private boolean paused = false;
    private boolean muted = false;
    /**
     * Index flipped between 1 and 0 by switchCamera; it starts at 1 and is never read back from
     * the capturer.
     */
    private int cameraIndex =1;
    private AVChatCameraCapturer cameraCapturer;

    public AvChatSession(Context context, AVChatData chatData) {
        this.context = context;
        this.chatData = chatData;
    }

    /**
     * For the two video states it stops preview, disables video and detaches the local render and,
     * when chat data exists, the peer's remote render; every state then disables RTC. Example:
     * endCall(AVChatType.AUDIO) maps to AUDIO, so only disableRtc runs.
     */
    private void releaseCall(CallStateEnum state) {
        if (rtcDisabled) return;
        if (state == CallStateEnum.OUTGOING_VIDEO_CALLING || state == CallStateEnum.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            if (chatData != null) {
                AVChatManager.getInstance().setupRemoteVideoRender(chatData.getAccount(), null, false, 0);
            }
        }
        AVChatManager.getInstance().disableRtc();
        rtcDisabled = true;
    }

    /**
     * A connecting video call first stops preview and disables video; then hangUp(20) sends the
     * hang-up for the known chat id and disables RTC. Flag 20 has no case in showHangupReason, so
     * no toast appears.
     */
    private void stopConnecting(CallStateEnum state) {
        if (state == CallStateEnum.VIDEO_CONNECTING) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        hangUp(20);
    }

    /**
     * Does nothing, and never calls the callback, unless both chat data and a camera capturer
     * exist; otherwise it stops the preview and sends control command 4 for this chat id.
     */
    public void cancelCall(AVChatCallback<Void> callback){
        if (chatData == null) {
            return;
        }
        if (cameraCapturer != null) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().sendControlCommand(chatData.getChatId(), (byte) 4,callback);
        }
    }


    /**
     * RTC is enabled and configured before call2, and a video call also enables video with quality
     * parameter 5. Success stores the returned data so later hang-up and control commands have a
     * chat id; failure releases media and reports the error to the callback.
     */
    public void startCall(String account, final AVChatType type, final AvChatCallback<AVChatData> callback) {

        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW, true);
        // Created once per session and shared with acceptCall and switchCamera.
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        if (type == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        }

        AVChatNotifyOption option = new AVChatNotifyOption();
        option.forceKeepCalling = true;
        option.apnsContent ="邀请你进行语音连麦（请使用最新版本）";
        AVChatManager.getInstance().call2(account, type, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(final AVChatData data) {
                chatData = data;
                callback.onSuccess(data);
            }


            @Override
            public void onException(Throwable throwable) {
                Logger.d("avChat call onException->" + throwable);
                // Exceptions reach the callback as code -1 with the throwable's text.
                releaseCall(type == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                callback.onError(-1,throwable.toString());
            }

            @Override
            public void onFailed(int code) {
                Logger.d("avChat call failed code->" + code);
                // A 7101 failure picks the audio or video message by call type, and any code other
                // than 403 and 7101 shows the generic failure text; the callback then gets the raw
                // code with an empty message.
                if (code == 403) {
                    //无通话权限
                    Toast.makeText(context, R.string.avchat_no_permission, Toast.LENGTH_SHORT).show();
                } else if (code == 7101){
                    //被对方拉黑
                    Toast.makeText(context, type == AVChatType.AUDIO ? R.string.audio_chat_in_black_list : R.string.video_chat_in_black_list, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.avchat_call_failed, Toast.LENGTH_SHORT).show();
                }

                releaseCall(type == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                callback.onError(code,"");
            }
        });
    }

    /**
     * The flag chooses both the server action and the toast. Only flags 2, 5, 19 and 20, with chat
     * data present, send hangUp2; any other flag only tears down locally. Example: hangUp(5) sends
     * the hang-up and shows the reject toast, while hangUp(0) sends nothing and shows a toast only
     * if the call had connected.
     */
    public void hangUp(int NetCallFlag) {
        if (rtcDisabled) return;
        if ((NetCallFlag == 2 || NetCallFlag == 19
                || NetCallFlag == 20 || NetCallFlag == 5) && chatData != null) {
            AVChatManager.getInstance().hangUp2(chatData.getChatId() == 0 ?0: chatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // chatData is read again when the callback fires, so this logs 0 if it was
                    // cleared in between.
                    Logger.d("hangup success->" + (chatData == null ? 0 : chatData.getChatId()));
                }

                @Override
                public void onException(Throwable throwable) {
                    Logger.d("hangup onException->" + throwable);
                }

                @Override
                public void onFailed(int code) {
                    Logger.d("hangup onFailed->" + code);
                }
            });

        }

        // RTC is disabled whether or not a server hang-up was sent, and before its result arrives.
        AVChatManager.getInstance().disableRtc();
        rtcDisabled = true;
        showHangupReason(NetCallFlag);
    }

    /**
     * Local teardown only, with no hang-up sent to the server; any type other than VIDEO is
     * released as AUDIO.
     */
    public void endCall(AVChatType type) {
        releaseCall(type == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
    }

    /**
     * Video is enabled and preview started, and control command 3 is sent only if
     * startVideoPreview returns true. With no chat data, no capturer or a failed preview, the
     * callback is never invoked.
     */
    public void enableVideoChat(AVChatCallback<Void> callback){
		if (chatData == null) {
			return;
		}
        if (cameraCapturer != null) {
            AVChatManager.getInstance().enableVideo();
            boolean res = AVChatManager.getInstance().startVideoPreview();
            if (res) {
                AVChatManager.getInstance().sendControlCommand(chatData.getChatId(), (byte) 3,callback);
            }
        }
		
	}

    /**
     * With no chat data it returns without calling the callback.
     */
    public void acceptCall(final AVChatType type, final AvChatCallback<Void> callback) {
        if (chatData == null) {
            return;
        }
        // Errors while enabling RTC or setting parameters are logged, and the accept still goes
        // ahead.
        try {
            AVChatManager.getInstance().enableRtc();
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW, true);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);

        } catch (Throwable e) {
            Logger.t(TAG).e("set parameter error" + e);
        }

        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        if (type == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatManager.getInstance().accept2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.t(TAG).d("accept success");
                // The only place connected is set, so only calls accepted here can show the finish
                // toast.
                connected.set(true);
                callback.onSuccess(aVoid);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.d("accept exception->" + throwable);
                // Audio calls pass AUDIO, which stopConnecting does not treat as video, so only
                // hangUp(20) runs.
                stopConnecting(type == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onError(-1,throwable.toString());
            }

            @Override
            public void onFailed(int code) {
                // Code -1 shows the start-failed text, and any other code shows the generic
                // failure text.
                if (code == -1) {
                    Toast.makeText(context, R.string.avchat_start_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.avchat_call_failed, Toast.LENGTH_SHORT).show();
                }
                stopConnecting(type == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onError(code,"");
            }
        });
    }


    /**
     * Sends control command 64 for this chat id with no callback, so its result is not observed.
     */
    public void sendStatusCommand() {
        if (chatData == null) {
            return;
        }
        AVChatManager.getInstance().sendControlCommand(chatData.getChatId(), (byte) 64, null);
    }


    /**
     * Replaces the data used by every chat-id based method; passing null makes those methods
     * return early again.
     */
    public void setChatData(AVChatData chatData) {
        this.chatData = chatData;
    }

    /**
     * Flags with no case, such as 19 and 20, show nothing.
     */
    public void showHangupReason(int NetCallFlag) {
        switch (NetCallFlag) {
            // Flags 0 and 2 show a toast only when the call was accepted in this session.
            case 0:
            case 2:
                if (connected.get()) {
                    Toast.makeText(context, R.string.avchat_call_finish, Toast.LENGTH_SHORT).show();
                }
                return;
            case 4:
            case 8:
            case 10:
                Toast.makeText(context, R.string.avchat_net_error_then_quit, Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(context, R.string.avchat_call_reject, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                Toast.makeText(context, R.string.connect_later, Toast.LENGTH_SHORT).show();
                return;
            case 12:
                Toast.makeText(context, R.string.avchat_local_protocol_low_version, Toast.LENGTH_SHORT).show();
                return;
            case 13:
                Toast.makeText(context, R.string.avchat_peer_protocol_low_version, Toast.LENGTH_SHORT).show();
                return;
            case 14:
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                return;
            case 21:
                Toast.makeText(context, R.string.avchat_local_call_busy, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    /**
     * Returns the flipped index, 0 after the first call and 1 after the second; the index changes
     * even when no capturer exists yet.
     */
    public int switchCamera() {
        cameraIndex = cameraIndex == 1 ? 0 : 1;
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera();
        }
        return cameraIndex;
    }

    public void toggleMute(){

        // No local state is kept; the current mute state is read from the manager and inverted.
        AVChatManager.getInstance().muteLocalAudio(!AVChatManager.getInstance().isLocalAudioMuted());

    }

    public void toggleSpeaker(){
        // Reads speakerEnabled from the manager and sets the opposite.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }
}
