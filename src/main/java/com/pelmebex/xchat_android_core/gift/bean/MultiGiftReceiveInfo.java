/*
 * Serializable Lombok data holder for a gift sent to several users at once, so it keeps a list of
 * target uids instead of one target's nick and avatar.
 */
package com.pelmebex.xchat_android_core.gift.bean;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.IndexGiftValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MultiGiftReceiveInfo implements Serializable {

    private long uid;
    private List<Long> targetUids;
    private int giftId;
    private int giftNum;
    private String nick;
    private String avatar;
    private GiftInfo gift; //礼物对象
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;
}
