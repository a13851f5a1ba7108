// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

public abstract class AVChatManager {
    /**
     * Returns the in-memory call manager, so calls, accepts and hang-ups are served inside this
     * process rather than by NetEase's call servers.
     */
    public static AVChatManager getInstance() {
        return com.netease.nimlib.avchat.AVChatManager.Holder.INSTANCE;
    }

    public abstract void observeIncomingCall(Observer<AVChatData> observer, boolean register);

    public abstract void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register);

    public abstract void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register);

    public abstract void observeAVChatState(AVChatStateObserverLite observer, boolean register);

    public abstract void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback);

    public abstract void accept2(long chatId, AVChatCallback<Void> callback);

    public abstract void hangUp2(long chatId, AVChatCallback<Void> callback);

    public abstract void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback);

    public abstract long getCurrentChatId();

    public abstract void enableRtc();

    public abstract void disableRtc();

    public abstract void setParameter(String key, Object value);

    public abstract void setupVideoCapturer(AVChatCameraCapturer capturer);

    public abstract void enableVideo();

    public abstract void disableVideo();

    public abstract boolean startVideoPreview();

    public abstract void stopVideoPreview();

    public abstract void setupLocalVideoRender(AVChatTextureViewRenderer render, boolean mirror, int scalingType);

    public abstract void setupRemoteVideoRender(String account, AVChatTextureViewRenderer render, boolean mirror, int scalingType);

    public abstract void muteLocalAudio(boolean mute);

    public abstract boolean isLocalAudioMuted();

    public abstract void setSpeaker(boolean on);

    public abstract boolean speakerEnabled();
}
