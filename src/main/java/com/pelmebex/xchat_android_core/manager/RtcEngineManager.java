/*
 * Keeps one process-wide set of voice-room playback state: accompaniment and voice volumes, and
 * flags for playing, pushing, accompaniment, KTV mode and live status. Callers read and change
 * this state through getters, setters and toggles on the single instance from get(). The volume
 * setters accept only values from 0 to 1. KTV mode changes and startMv are synchronized on the
 * instance, while the other flags are plain fields with no locking. The channel, mute and mixing
 * methods change no state, except that the high-quality join methods record needRecord. The mixing
 * methods return -1, and the speaking checks return false.
 */
package com.pelmebex.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RtcEngineManager {

    private static final Object SYNC_OBJECT  = new Object();
    private static volatile RtcEngineManager sEngineManager;

    /**
     * A Handler built without a Looper binds to the current thread's Looper and throws if that
     * thread has none. The singleton must therefore first be created on a Looper thread.
     */
    private Handler handler = new RtcEngineHandler(this);

    public boolean isMute;
    public boolean       isAudienceRole;
    private boolean      isPlaying;
    private boolean      isPush;
    /**
     * Accompaniment starts enabled, and changeAudioStream flips it.
     */
    private boolean      isAccompany = true;
    private boolean      isOpenKtv;
    private boolean      isLive;
    private boolean      isOpenFCWorksActivity;
    private boolean      isOpenAVRoomActivity;
    private boolean      isShowFC;
    private boolean      needRecord;
    /**
     * Both volumes start at the middle of their 0 to 1 range.
     */
    private double       accompanyVoice = 0.5;
    private double       personVoice    = 0.5;
    private String uid;
    private List<Integer> speakMembersPosition      = new ArrayList<>();
    private List<Integer> speakQueueMembersPosition = new ArrayList<>();

    @Nullable private Map<String, Integer> speakers;
    private boolean                        inRoom;
    public boolean                         isRemoteMute;
    private int                            remoteUid;

    private RtcEngineManager() {
    }

    /**
     * Lazy holder initialization: the instance is created the first time get() touches Helper, and
     * class loading makes that thread-safe.
     */
    public static RtcEngineManager get() {
        return Helper.INSTANCE;
    }

    /**
     * Static, so it holds no implicit reference to the manager. The WeakReference lets the manager
     * be collected even while the handler lives.
     */
    private static class RtcEngineHandler extends Handler {

        private WeakReference<RtcEngineManager> mReference;

        RtcEngineHandler(RtcEngineManager engineManager) {
            mReference = new WeakReference<>(engineManager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Defers to Handler's default handling, so messages posted here cause no action.
            super.handleMessage(msg);
        }
    }

    /**
     * 初始化RTC
     *
     * @param appId appId
     */
    public void startRtcEngine(long appId) {
    }

    private void initRtcEngine(long appId, long channelId, int role, int uid) {

    }

    /**
     * 加入房间
     *
     * @param channelId 房间 id
     * @param uid       用户 uid
     * @param role      角色
     * @param wheat     麦位
     */
    private void enterChannel(long channelId, int uid, int role, int wheat) {

    }

    /**
     * 获取播放进度
     *
     * @return
     */
    public double getPlayPos() {

        return 0;
    }

    /**
     * 重新加入频道
     *
     * @param channelId
     * @param uid
     */
    public void reJoinChannel(long channelId, long uid) {
    }

    public void joinHighQualityChannel(long channelId, long uid, boolean needRecord) {
        // Only needRecord is kept. The channel id and uid are not stored.
        this.needRecord = needRecord;
    }

    public void reJoinHighQualityChannel(long channelId, long uid, boolean needRecord) {
        // Also records only needRecord, the same as joinHighQualityChannel.
        this.needRecord = needRecord;
    }

    //加入频道
    public void joinChannel(long channelId, long uid) {
    }

    // 重置频道
    public void resetChannel() {
    }

    public void setRole(int role) {
    }

    /**
     * Mute操作
     */
    public void setRemoteMute(ChatRoomMember rattingUser, final boolean isMute) {
    }

    /**
     * 静音
     */
    @SuppressLint("CheckResult")
    public void setMute(final boolean micStatus) {
    }

    /**
     * 禁止连线
     *
     * @param micCode
     * @param isMute
     */
    public void setRemoteMute(int micCode, boolean isMute) {
    }

    /**
     * 关闭连麦
     */
    public void setRemoteMute(boolean isMute) {
    }

    // 停止推流
    public void stopPush() {
    }

    /**
     * 离开房间
     */
    public void leaveChannel() {
    }

    /**
     * 开启伴奏
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {

        return -1;
    }

    public int resumeAudioMixing() {
        return -1;
    }

    /**
     * 停止并关闭伴奏
     */
    public int stopAudioMixing() {
        return -1;
    }


    public int pauseAudioMixing() {
        return -1;
    }

    /**
     * 获取伴奏声音大小
     *
     * @return
     */
    public double getAccompanyVoice() {
        return accompanyVoice;
    }

    // 调节伴奏声音大小
    public void adjustAudioMixingVolume(int volume) {

    }

    /**
     * 设置伴奏声音大小（0至1）
     *
     * @param volume
     */
    public void setAccompanyVoice(double volume) {

        // The check is inclusive: 0 and 1 are stored, while 1.2 or -0.1 is ignored and the
        // previous value stays.
        boolean isVolumeError = volume < 0 || volume > 1;
        if (isVolumeError) {
            return;
        }
        accompanyVoice = volume;
    }

    public double getPersonVoice() {
        return personVoice;
    }

    // 调节人声音量
    public void adjustRecordingSignalVolume(int volume) {

    }

    public void setPersonVoice(double personVoice) {

        // Uses the same inclusive 0 to 1 rule as setAccompanyVoice. Out-of-range values leave
        // personVoice unchanged.
        boolean isVolumeError = personVoice < 0 || personVoice > 1;
        if (isVolumeError) {
            return;
        }
        this.personVoice = personVoice;
    }

    public boolean isQueueSpeaking(int position) {
        return false;
    }

    public boolean isSpeaking(int position) {
        return false;
    }

    // 是否播放中
    public boolean isPlaying() {
        return isPlaying;
    }

    // 正在推流
    public boolean isPush() {
        return isPush;
    }


    // 播放或暂停
    public void playOrPause() {
        // Only flips the flag. Called twice, it returns to the starting state.
        isPlaying = !isPlaying;
    }

    /**
     * 切换音频流
     */
    public void changeAudioStream() {
        isAccompany = !isAccompany;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public boolean isOpenKtv() {
        return isOpenKtv;
    }

    /**
     * Synchronized on the instance, the same lock as closeKtvModel and startMv, so these calls
     * never overlap.
     */
    public synchronized void openKtvModel() {
        isOpenKtv = true;
    }


    // 是否正在直播
    public boolean isLive() {
        return isLive;
    }

    /**
     * A plain write with no locking. Readers on other threads are not guaranteed to see it at
     * once.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * 播放歌曲
     *
     * @param workUrl 音频url
     */
    public synchronized void startMv(String workUrl) {
    }

    public synchronized void closeKtvModel() {
        isOpenKtv = false;
    }

    public void setOpenFCWorksActivity(boolean openFCWorksActivity) {
    }

    public int getRemoteUid() {
        return remoteUid;
    }

    public void setOpenAVRoomActivity(boolean openAVRoomActivity) {
    }

    public void setShowFC(boolean showFC) {
    }

    private static final class Helper {
        /**
         * The JVM creates this instance when Helper is first loaded, which happens the first time
         * get() is called.
         */
        private static final RtcEngineManager INSTANCE = new RtcEngineManager();
    }
}
