// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final String KEY_VIDEO_FRAME_FILTER_NEW = "video_frame_filter_new";
    public static final String KEY_VIDEO_QUALITY = "video_quality";
}
