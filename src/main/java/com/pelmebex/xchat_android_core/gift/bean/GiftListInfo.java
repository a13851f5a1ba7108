package com.pelmebex.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p> 礼物列表 </p>
 */
@Data
public class GiftListInfo implements Serializable {
    /**
     * 礼物信息列表
     */
    private List<GiftInfo> gift;

    /**
     * 礼物版本号
     */
    private String giftVersion;

}
