/*
 * Serializable Lombok data holder describing one gift send, with the sender's uid, nick and
 * avatar, one target's details, the gift id and quantity, and coin and value data.
 */
package com.pelmebex.xchat_android_core.gift.bean;

import com.pelmebex.xchat_android_core.room.giftvalue.bean.IndexGiftValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftReceiveInfo implements Serializable {

    private long uid;
    private long targetUid; // 如果是单独送个人
    private int giftId;
    private int giftNum;
    private String targetNick;
    private String targetAvatar;
    private String nick;
    private String avatar;
    private int personCount; // 收礼人数
    private GiftInfo gift; //礼物对象
    private int totalCoin;
    /**
     * Java serialization of this object fails unless GiftInfo and every IndexGiftValue element are
     * serializable too.
     */
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;
    private int luckGiftId;
}
