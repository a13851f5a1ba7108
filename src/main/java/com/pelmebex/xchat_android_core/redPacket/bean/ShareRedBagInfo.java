/*
 * Holds a serializable record of a creation time and a packet amount as a double, read and written
 * through plain getters and setters that do no checking.
 */
package com.pelmebex.xchat_android_core.redPacket.bean;

import java.io.Serializable;

public class ShareRedBagInfo implements Serializable {

    private long createTime;
    private double packetNum;

    public long getCreateTime() {
        return createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }
}
