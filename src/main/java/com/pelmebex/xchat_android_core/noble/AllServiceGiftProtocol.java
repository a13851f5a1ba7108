/*
 * Typed notice payload. DataBean has Lombok getters only, with no setters or constructor, so other
 * code can read its fields but not set them.
 */
package com.pelmebex.xchat_android_core.noble;

import com.pelmebex.xchat_android_core.bean.BaseProtocol;

import lombok.Getter;

/**
 * 全服礼物通知：谁给谁送了多少个什么礼物
 */
public class AllServiceGiftProtocol extends BaseProtocol<AllServiceGiftProtocol.DataBean> {

    /**
     * Every field has a getter; giftNum is a plain int, so it reads 0 when not set.
     */
    @Getter
    public static class DataBean {
        private String sendUserNick;
        private String sendUserAvatar;
        private String recvUserNick;
        private String recvUserAvatar;
        private String giftUrl;
        private int giftNum;
        private String msg;
    }
}
