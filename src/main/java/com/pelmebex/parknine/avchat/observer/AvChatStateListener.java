/*
 * Empty implementation of the NIM SDK's AVChatStateObserverLite: every callback does nothing, so
 * an instance reacts to no channel, network, device or video event, and a subclass can override
 * just the callbacks it needs. onVideoFrameFilter is the only member that returns a value.
 */
package com.pelmebex.parknine.avchat.observer;

import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;
import java.util.Set;

public class AvChatStateListener implements AVChatStateObserverLite {
    /**
     * The join result, including its code, is ignored.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onDisconnectServer(int i) {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> inputDevices, boolean change) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onFirstVideoFrameRendered(String user) {

    }

    /**
     * Returns false for every frame without touching it; what that value means is set by the SDK
     * interface.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }
}
