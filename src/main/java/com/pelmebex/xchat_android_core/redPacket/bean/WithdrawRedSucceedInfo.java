/*
 * Holds a serializable result that pairs a long user id with a packet amount stored as a double.
 */
package com.pelmebex.xchat_android_core.redPacket.bean;

import java.io.Serializable;

public class WithdrawRedSucceedInfo implements Serializable {

    private double packetNum;
    private long uid;

    public double getPacketNum() {
        return packetNum;
    }

    public long getUid() {
        return uid;
    }

    /**
     * The int argument widens to double on assignment, so setting 5 makes getPacketNum return 5.0.
     */
    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
