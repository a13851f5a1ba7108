// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserverLite {
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onLeaveChannel();

    void onDisconnectServer(int code);

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    void onDeviceEvent(int code, String desc);

    void onConnectionTypeChanged(int netType);

    void onLiveEvent(int event);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    void onVideoFpsReported(String account, int fps);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onAudioDeviceChanged(int device, Set<Integer> devices, boolean shouldSelect);

    void onProtocolIncompatible(int status);

    void onFirstVideoFrameRendered(String account);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
}
