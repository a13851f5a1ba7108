/*
 * Keeps the NIM AVChat call data and the local and remote camera switches in one process-wide
 * instance, created lazily through a nested holder class. release() drops the call data and sets
 * both switches back to true, their initial values, so the next call starts from the same state.
 */
package com.pelmebex.xchat_android_core.manager;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * <p> AV会话数据管理 </p>
 */
public class AvChatDataManager {
    private AVChatData avChatData;
    private boolean isCameraEnable = true; // 本端视频采集开关
    private boolean isRemoteCameraEnable = true; // 对端视频采集开关

    /**
     * JVM class initialisation builds INSTANCE once, when get() first touches Helper.
     */
    private static final class Helper {
        private static final AvChatDataManager INSTANCE = new AvChatDataManager();
    }

    public static AvChatDataManager get() {
        return Helper.INSTANCE;
    }

    public void release() {
        avChatData = null;
        isCameraEnable = true;
        isRemoteCameraEnable = true;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setCameraEnable(boolean isCameraEnable) {
        this.isCameraEnable = isCameraEnable;
    }

    public boolean isCameraEnable() {
        return isCameraEnable;
    }

    public void setRemoteCameraEnable(boolean isRemoteCameraEnable) {
        this.isRemoteCameraEnable = isRemoteCameraEnable;
    }

    public boolean isRemoteCameraEnable() {
        return isRemoteCameraEnable;
    }
}
