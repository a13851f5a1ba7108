/*
 * Pairs one page of FansInfo entries with pageCount. Its hand-written accessors store and return
 * the list reference as passed, without copying or null checks.
 */
package com.pelmebex.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.List;

public class FansListInfo implements Serializable{
    private List<FansInfo> fansList ;
    private int pageCount;

    public List<FansInfo> getFansList() {
        return fansList;
    }

    public void setFansList(List<FansInfo> fansList) {
        this.fansList = fansList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
