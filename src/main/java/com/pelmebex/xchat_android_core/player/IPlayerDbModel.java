/*
 * Defines the store for local music entries: look one up by localId, mark it in or out of the
 * player list, read all entries or only marked ones as Realm results, and replace the whole
 * library.
 */
package com.pelmebex.xchat_android_core.player;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.player.bean.LocalMusicInfo;

import io.realm.RealmResults;

import java.util.List;

/**
 * <p>
 * 歌曲播放器，操作音乐库，获取保存的最新音乐或者更终播放音乐的功能
 */

public interface IPlayerDbModel extends IModel {

    LocalMusicInfo requestLocalMusicInfoByLocalId(long localId);

    void addToPlayerList(long localId);

    void deleteFromPlayerList(long localId);

    RealmResults<LocalMusicInfo> queryPlayerListLocalMusicInfos();

    RealmResults<LocalMusicInfo> queryAllLocalMusicInfos();

    void replaceAllLocalMusics(List<LocalMusicInfo> infos);
}
