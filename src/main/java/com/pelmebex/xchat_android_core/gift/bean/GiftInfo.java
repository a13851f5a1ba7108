/*
 * Describes one gift: its ids, type, price, image and animation links, noble settings and display
 * flags. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and
 * Serializable lets the object be written with Java serialization. Gson maps the JSON keys nobleId
 * and nobleName onto level and nobleName.
 */
package com.pelmebex.xchat_android_core.gift.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * For boolean fields named with an is prefix, such as isNobleGift, Lombok generates isNobleGift()
 * and setNobleGift(boolean) rather than isIsNobleGift().
 */
@Data
public class GiftInfo implements Serializable {
    /**
     * 普通礼物 2，幸运礼物 3
     */
    public static final int GIFT_TYPE_NORMAL = 2;
    /**
     * giftType is a plain int, so values other than these two constants can still be stored.
     */
    public static final int GIFT_TYPE_LUCK = 3;
    /**
     * 礼物数量
     */
    private int count;
    /**
     * 礼物id
     */
    private int giftId;
    /**
     * 礼物类型
     */
    private int giftType;
    /**
     * 礼物名
     */
    private String giftName;
    /**
     * 礼物价格
     */
    private int goldPrice;
    /**
     * 礼物网络URL
     */
    private String giftUrl;
    /**
     * 礼物序号
     */
    private int seqNo;
    /**
     * 是否有GIF动画
     */
    private boolean hasGifPic;
    /**
     * GIF网络url
     */
    private String gifUrl;
    /**
     * GIF本地文件路径
     */
    private String gifFile;
    /**
     * 是否有vgg动画
     */
    private boolean hasVggPic;
    /**
     * vgg网络url
     */
    private String vggUrl;
    /**
     * hasLatest, like the other booleans, is false unless it is set.
     */
    private boolean hasLatest;
    /**
     * 是否显示时间限制礼物
     */
    private boolean hasTimeLimit;
    /**
     * 是否显示礼物特效
     */
    private boolean hasEffect;
    /**
     * 是否是贵族礼物
     */
    private boolean isNobleGift;
    /**
     * 贵族礼物等级
     */
    @SerializedName("nobleId")
    private int level;
    /**
     * 贵族礼物等级名字
     */
    @SerializedName("nobleName")
    private String nobleName;

    /**
     * 是否全服礼物
     */
    private boolean isWholeServer;
    
    /**
     * 是否转到房间场景
     */
    private boolean isSkipRoom;
    
    /**
     * 是否发消息
     */
    private boolean isSendMsg;
}
