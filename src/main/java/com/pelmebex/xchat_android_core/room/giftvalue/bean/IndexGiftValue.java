package com.pelmebex.xchat_android_core.room.giftvalue.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 单个用户的礼物值数据
 */
@Data
public class IndexGiftValue implements Serializable {

    //用户uid
    private long uid;
    //排麦所有人头顶显示的蒜子数
    private long giftValue;
}
