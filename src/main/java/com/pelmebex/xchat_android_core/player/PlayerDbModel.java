/*
 * Keeps the local music library in Realm behind one shared instance, and each method works on the
 * default Realm. Add and delete flip an entry's isInPlayerList flag inside a write transaction.
 * The queries read either every row or only the flagged ones. Replacing the library first carries
 * the flags of existing rows over to the new list, then wipes and rewrites the table.
 */
package com.pelmebex.xchat_android_core.player;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.player.bean.LocalMusicInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * <p> 歌曲播放器，操作音乐库，获取保存的最新音乐或者更终播放音乐的功能
 */

public class PlayerDbModel extends BaseModel implements IPlayerDbModel {

    /**
     * Holder idiom: INSTANCE is built when Helper is first loaded, on the first get() call, and
     * the JVM's class initialisation makes that happen once.
     */
    public static PlayerDbModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final PlayerDbModel INSTANCE = new PlayerDbModel();
    }

    private PlayerDbModel() {}

    @Override
    public void addToPlayerList(long localId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        LocalMusicInfo info = realm.where(LocalMusicInfo.class)
                .equalTo("localId", localId)
                .findFirst();
        // No row has this localId, so the write transaction opened above is cancelled before
        // returning and nothing changes.
        if (info == null) {
            realm.cancelTransaction();
            return;
        }
        info.setInPlayerList(true);

        realm.insertOrUpdate(info);
        realm.commitTransaction();
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        LocalMusicInfo info = realm.where(LocalMusicInfo.class)
                .equalTo("localId", localId)
                .findFirst();
        info.setInPlayerList(false);

        realm.insertOrUpdate(info);
        realm.commitTransaction();
    }

    @Override
    public RealmResults<LocalMusicInfo> queryAllLocalMusicInfos() {
        return Realm.getDefaultInstance().where(LocalMusicInfo.class)
                .findAll();
    }

    @Override
    public RealmResults<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        // Only rows whose flag was set by addToPlayerList and not since cleared by
        // deleteFromPlayerList.
        return Realm.getDefaultInstance().where(LocalMusicInfo.class)
                .equalTo("isInPlayerList", true)
                .findAll();
    }

    @Override
    public void replaceAllLocalMusics(List<LocalMusicInfo> infos) {
        Realm realm = Realm.getDefaultInstance();

        if (infos == null) {
            return;
        }

        // 保留原有记录的播放列表状态
        LocalMusicInfo original;
        // Each incoming entry takes the flag of the stored row with the same localId, so song 5
        // stays in the player list after a rescan. Ids not yet stored keep whatever flag they
        // already carry.
        for (int i = 0; i < infos.size(); i++) {
            LocalMusicInfo info = infos.get(i);
            original = realm.where(LocalMusicInfo.class)
                    .equalTo("localId", info.getLocalId())
                    .findFirst();
            if (original != null) {
                info.setInPlayerList(original.isInPlayerList());
            }
        }

        // The lookups above must run before this delete, or the original flags would already be
        // gone.
        realm.beginTransaction();
        // Every stored row is removed, so songs missing from infos drop out of the library and the
        // player list.
        realm.delete(LocalMusicInfo.class);

        realm.insertOrUpdate(infos);
        realm.commitTransaction();
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        // Gives null when no row has this localId.
        return Realm.getDefaultInstance().where(LocalMusicInfo.class)
                .equalTo("localId", localId)
                .findFirst();
    }
}
