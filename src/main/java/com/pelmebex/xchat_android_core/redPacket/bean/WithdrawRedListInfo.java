/*
 * Holds one serializable list entry with an integer packet id, amount, status and sequence number,
 * each behind a getter and setter.
 */
package com.pelmebex.xchat_android_core.redPacket.bean;

import java.io.Serializable;

public class WithdrawRedListInfo implements Serializable {

    private int packetId;
    private int packetNum;
    private int prodStauts;
    private int seqNo;

    /**
     * Public and outside the getter and setter pattern, so callers read and toggle it directly; it
     * starts as false for each new instance.
     */
    public boolean isSelected;

    public int getPacketId() {
        return packetId;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public int getProdStauts() {
        return prodStauts;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public void setProdStauts(int prodStauts) {
        this.prodStauts = prodStauts;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }
}
