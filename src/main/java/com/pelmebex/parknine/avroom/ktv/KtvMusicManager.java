/*
 * Singleton that keeps the room's song queue (mData) and the song being sung (currMusic) in step
 * with server data and bus events. reset subscribes to KtvEvent on RxBus and reloads the queue
 * from KtvModel; from then on handleKtvEvent edits the queue by event type and always posts the
 * new count. When the current user's song becomes current, startMv starts playback through
 * RtcEngineManager and polls progress until the song ends, then switchSong asks the server for the
 * next song and sends a room message. The other public methods wrap KtvModel requests with the
 * current room and user ids.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.coorchice.library.utils.LogUtils;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RtcEngineManager;
import com.pelmebex.xchat_android_core.room.ktv.KtvModel;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.KtvEvent;
import com.pelmebex.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachment;

public enum KtvMusicManager {

    INSTANCE;

    /**
     * ktv view 的队列数据源
     */
    private final ArrayList<MusicInfo> mData = new ArrayList<>();

    /**
     * ktvDisposable holds the bus subscription from reset and dataDisposable the load from
     * initData; each is disposed before being replaced so only one of each runs.
     */
    private Disposable ktvDisposable, dataDisposable;

    /**
     * 当前正在播放的歌曲
     */
    private MusicInfo currMusic;

    private Disposable startDisposable, switchDisposable;
    /**
     * Play position seen on the previous poll in startMv, used to detect a stalled player; -1
     * means no poll yet.
     */
    private double currPlayPos;

    private void dispose(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void handleKtvEvent(KtvEvent ktvEvent) {
        LogUtils.d(ktvEvent.toString());
        MusicInfo ktvUserSongs = ktvEvent.getMusicInfo();
        switch (ktvEvent.getType()) {
            case 2://切歌
                // The outgoing song leaves the queue before the new one becomes current, so it is
                // not listed twice.
                if (currMusic != null) {
                    mData.remove(currMusic);
                }
                currMusic = ktvUserSongs;
                RtcEngineManager.get().stopPush();
                startMv(ktvUserSongs);
                break;

            case 6:
                if (ktvUserSongs != null) {
                    // Removes every queued song whose uid matches, not just the first; a null song
                    // leaves the queue as it is.
                    for (Iterator<MusicInfo> iterator = mData.iterator(); iterator.hasNext(); ) {
                        MusicInfo next = iterator.next();
                        if (next.getUid() == ktvUserSongs.getUid()) {
                            iterator.remove();
                        }
                    }
                }
                break;
            case 1:
            case 7:
                RtcEngineManager.get().stopPush();
                RtcEngineManager.get().setLive(false);
                mData.clear();
                currMusic = null;
                break;

            case 3://删除指定
                if (ktvUserSongs != null) {
                    mData.remove(ktvUserSongs);
                }
                break;

            case 4://添加
                if (ktvUserSongs != null) {
                    mData.add(ktvUserSongs);
                }
                break;
            case 5:
                if (ktvUserSongs != null) {
                    mData.remove(ktvUserSongs);
                }
                // Both the given song and every other queued song with the same uid are removed.
                if (ktvUserSongs != null) {
                    for (Iterator<MusicInfo> iterator = mData.iterator(); iterator.hasNext(); ) {
                        MusicInfo next = iterator.next();
                        if (next.getUid() == ktvUserSongs.getUid()) {
                            iterator.remove();
                        }
                    }
                }
                break;
            case 12:
                LogUtils.d("MUSIC_COMPLETE");
                break;
            default:
                break;
        }
        //通知点歌数量变化
        RxBus.get().post(new MusicCountEvent(mData.size()));
    }

    private void initData() {
        dispose(dataDisposable);
        // Loads the room queue and applies it through setData; when the owner is not on mic and
        // the current user has a song queued, it then deletes all of that user's songs. If no song
        // matches, firstElement is empty and toSingle fails with NoSuchElementException, which the
        // empty error handler drops, so nothing is deleted.
        dataDisposable = KtvModel.get().getRoomMusic(UserUtils.getCurrentRoomUid())
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(this::setData)
                //房主不在麦上时，删除当前用户已点的歌
                .filter(data -> !AvRoomDataManager.get().isOwnerOnMic() && !CollectionUtils.isEmpty(data.getUserChooseMusicVos()))
                .toObservable()
                .flatMap(data -> Observable.fromIterable(data.getUserChooseMusicVos()))
                .filter(data -> data.getUid() == UserUtils.getUserUid())
                .firstElement()
                .toSingle()
                .flatMap(data -> deleteUserAllChooseMusic())
                .subscribe(response -> {

                }, throwable -> {
                });
    }

    private void startMv(MusicInfo userSongs) {
        if (userSongs == null) {
            return;
        }
        // Only the device of the user who chose the song starts and tracks its playback.
        if (UserUtils.getUserUid() != userSongs.getUid()) {
            return;
        }
        dispose(startDisposable);
        currPlayPos = -1;
        // just(0) emits a single item, so if skipWhile rejects it after the 2-second delay (view
        // not preparing, or the current song no longer this user's) the chain ends without
        // starting the song.
        startDisposable = Observable.just(0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(2, TimeUnit.SECONDS)
                .skipWhile(timer -> !KtvView.isPreparing || UserUtils.getUserUid() != getCurrMusic().getUid())
                .doOnNext(timer -> RtcEngineManager.get().startMv(userSongs.getMusicUrl()))
                .flatMap(timer -> Observable.interval(0, 1, TimeUnit.SECONDS))
                .skipWhile(timer -> !RtcEngineManager.get().isPush())
                .filter(timer -> {
                    // Polled once a second after pushing starts: the song counts as finished past
                    // 0.99, or past 0.94 while playing if the position has not moved since the
                    // last poll, e.g. 0.95 then 0.95. The comparison reads the old currPlayPos and
                    // then stores the new one.
                    if (RtcEngineManager.get().getPlayPos() > 0.99) return true;
                    if (RtcEngineManager.get().getPlayPos() > 0.94
                            && RtcEngineManager.get().isPlaying()
                            && currPlayPos == (currPlayPos = RtcEngineManager.get().getPlayPos())) {
                        return true;
                    }
                    return false;
                })
                .take(1)
                .subscribe(b -> switchSong(false));
    }

    public Single<String> addMusic(MusicInfo Info) {
        return KtvModel.get().chooseMusic(Info.getMusicId(), UserUtils.getUserUid(), UserUtils.getCurrentRoomUid());
    }

    public Single<String> deleteRoomAllChooseMusic() {
        return KtvModel.get().deleteRoomAllChooseMusic(UserUtils.getCurrentRoomUid());
    }

    public Single<String> deleteUserAllChooseMusic() {
        return deleteUserAllChooseMusic(UserUtils.getCurrentRoomUid());
    }

    public Single<String> deleteUserChooseMusic(MusicInfo musicInfo) {
        return KtvModel.get().deleteUserChooseMusic(musicInfo.getMusicId(), musicInfo.getUid(), UserUtils.getCurrentRoomUid());
    }

    @NonNull
    public MusicInfo getCurrMusic() {
        // Never null: with no current song a new empty MusicInfo is returned, so callers can read
        // its uid without a check.
        return currMusic == null ? new MusicInfo() : currMusic;
    }

    @NonNull
    public List<MusicInfo> getMusicList() {
        // Returns the live queue itself, so changes made by a caller change this manager's state.
        return mData;
    }

    public Single<String> musicError(int id, String title) {
        return KtvModel.get().musicError(id, UserUtils.getUserUid(), title);
    }

    public Single<String> popMusic(MusicInfo musicInfo) {
        return KtvModel.get().popMusic(musicInfo.getMusicId(), musicInfo.getUid(), UserUtils.getCurrentRoomUid());
    }

    public void reset() {
        dispose(ktvDisposable);
        ktvDisposable = RxBus.get()
                .toObservable(KtvEvent.class)
                .subscribe(this::handleKtvEvent);
        initData();
    }

    public void setData(RoomMusicInfo roomMusicInfo) {
        // Replaces the whole queue with the server snapshot, then posts a KtvEvent of type 11 and
        // the new count so listeners refresh.
        mData.clear();
        currMusic = roomMusicInfo.getSingingMusicVo();
        if (!CollectionUtils.isEmpty(roomMusicInfo.getUserChooseMusicVos())) {
            mData.addAll(roomMusicInfo.getUserChooseMusicVos());
        }
        RxBus.get().post(KtvEvent.newInstance(11, null));
        RxBus.get().post(new MusicCountEvent(mData.size()));
    }

    public Single<String> switchMusic() {
        return KtvModel.get().switchMusic(UserUtils.getCurrentRoomUid());
    }

    public void switchSong(boolean switched) {
        MusicInfo song = getCurrMusic();
        // Disposing first drops the pending result of an earlier call, so only the latest switch
        // sends a message.
        dispose(switchDisposable);
        // Tells the room that the singer switched the song (switch button) or that it played to
        // the end; the message carries the song read before the switch.
        switchDisposable = INSTANCE
                .switchMusic()
                .flatMap(response -> KtvMessageHelper.sendMusicMessage(switched ? CustomAttachment.CUSTOM_MSG_SUB_KTV_SWITCH : CustomAttachment.CUSTOM_MSG_SUB_KTV_FINISH, song))
                .subscribe(info -> IMNetEaseManager.get().addMessages(info), throwable -> ToastUtils.show(throwable.getMessage()));
    }

    public Single<String> deleteUserAllChooseMusic(long roomUid) {
        // After the server deletes the user's songs, a room message is sent and a KtvEvent of type
        // 6 with no song is posted; handleKtvEvent then leaves the queue as it is but posts the
        // count again.
        return KtvModel.get().deleteUserAllChooseMusic(UserUtils.getUserUid(), roomUid)
                .doOnSuccess(t -> KtvMessageHelper.sendMusicMessage(CustomAttachment.CUSTOM_MSG_SUB_KTV_DELETE_USER_ALL, null)
                        .subscribe(msg -> RxBus.get().post(KtvEvent.newInstance(6, null))));
    }
}
