/*
 * Holds one section of a room home list: a title, a section type and its rooms. Through
 * MultiItemEntity, a multi-type adapter from that library reads the type via getItemType to choose
 * the section's layout.
 */
package com.pelmebex.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RoomHomeInfo implements MultiItemEntity {
    /** 顶部banner */
    public static final int TYPE_BANNER_TOP = 1;
    /** 推荐房间 */
    public static final int TYPE_ROOM_RECOMMEND = 2;
    /** 热门房间 */
    public static final int TYPE_ROOM_HOT = 3;
    /** 底部的banner */
    public static final int TYPE_BANNER_BOTTOM = 6;

    private String title;
    private int type;
    private List<HomeRoom> data;

    public List<HomeRoom> getData() {
        return data;
    }

    /**
     * Returns the same field as getType, so the chosen layout follows whatever setType stored,
     * including values outside the four constants.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setData(List<HomeRoom> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
