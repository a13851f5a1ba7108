/*
 * Realm-persisted song keyed by localId. Only the playlist flag has a setter, and on a managed
 * Realm object that setter must run inside a write transaction.
 */
package com.pelmebex.xchat_android_core.player.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地音乐库中的一首歌；isInPlayerList 表示是否在播放列表里
 */
public class LocalMusicInfo extends RealmObject {
    @PrimaryKey
    private long localId;
    private boolean isInPlayerList;

    public long getLocalId() {
        return localId;
    }

    public boolean isInPlayerList() {
        return isInPlayerList;
    }

    public void setInPlayerList(boolean inPlayerList) {
        isInPlayerList = inPlayerList;
    }
}
