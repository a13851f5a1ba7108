/*
 * Holds a half-hour room ranking result: a list of RoomRankItem entries plus one separate
 * RoomRankItem kept in me.
 */
package com.pelmebex.xchat_android_core.room.bean;

import java.util.List;

public class RoomRankHalfHourDataInfo {

    private RoomRankItem me;
    /**
     * Stays null until setRankVoList runs.
     */
    private List<RoomRankItem> rankVoList;


    public RoomRankItem getMe() {
        return me;
    }

    public void setMe(RoomRankItem me) {
        this.me = me;
    }

    public List<RoomRankItem> getRankVoList() {
        return rankVoList;
    }

    public void setRankVoList(List<RoomRankItem> rankVoList) {
        this.rankVoList = rankVoList;
    }
}
