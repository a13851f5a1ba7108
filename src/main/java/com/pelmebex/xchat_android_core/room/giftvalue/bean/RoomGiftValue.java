/*
 * Serializable holder pairing a list of per-user gift values with a server time. The setters store
 * the given list reference as is, so callers share the list.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.bean;

import java.io.Serializable;
import java.util.List;

public class RoomGiftValue implements Serializable {

    //排麦所有人头顶显示的蒜子数
    private List<IndexGiftValue> giftValueVos;
    //当前服务器时间
    private long currentTime;

    public List<IndexGiftValue> getGiftValueVos() {
        return giftValueVos;
    }

    public void setGiftValueVos(List<IndexGiftValue> giftValueVos) {
        this.giftValueVos = giftValueVos;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
