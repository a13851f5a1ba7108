package com.pelmebex.xchat_android_core.gift.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * <p> 礼物缓存的管理信息 </p>
 */
@Data
public class GiftFileInfo implements Serializable {
    /**
     * 礼物的网络URL
     */
    private String giftUrl;
    /**
     * 礼物的本地路径
     */
    private String giftFile;
}
