/*
 * Each public list is null until assigned. Ranking entries expose only their avatar, through
 * getAvatar.
 */
package com.pelmebex.xchat_android_core.home.bean;

import java.util.List;

/**
 * 首页排行榜：明星榜、贵族榜、房间榜
 */
public class RankingInfo {
    public List<Ranking> starList;
    public List<Ranking> nobleList;
    public List<Ranking> roomList;

    public static class Ranking {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
