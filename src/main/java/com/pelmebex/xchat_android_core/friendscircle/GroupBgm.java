/*
 * One catalog of background music with its list of FCBgmInfo tracks, as returned by
 * FCModel.getGroupBgmList; both fields are plain references with no checks.
 */
package com.pelmebex.xchat_android_core.friendscircle;

import java.util.List;

public class GroupBgm {
    private CatalogInfo catalog;

    private List<FCBgmInfo> musicList;

    public CatalogInfo getCatalog() {
        return catalog;
    }

    public void setCatalog(CatalogInfo catalog) {
        this.catalog = catalog;
    }

    public List<FCBgmInfo> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<FCBgmInfo> musicList) {
        this.musicList = musicList;
    }

}
