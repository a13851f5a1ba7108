/*
 * Holds a uid, gift id and count together with a nested GiftVoBean of name, price, image, ordering
 * and flag fields; Lombok's @Data generates getters, setters, equals, hashCode and toString for
 * both classes.
 */
package com.pelmebex.xchat_android_core.gift.bean;

import lombok.Data;

@Data
public class GiftKnapInfo {

    private int uid;
    private int giftId;
    private int count;
    private GiftVoBean giftVo;

    @Data
    public static class GiftVoBean {

        private int giftId;
        private String giftName;
        private int goldPrice;
        private String giftUrl;

        private int nobleId;
        private String nobleName;
        /**
         * For boolean fields whose names already start with "is", Lombok does not double the
         * prefix, so the accessors are isNobleGift() and setNobleGift().
         */
        private boolean isNobleGift;
        private int seqNo;
        private int giftType;
        private boolean hasVggPic;
        private String vggUrl;
        private boolean hasLatest;
        private boolean hasTimeLimit;
        private boolean hasEffect;
        private boolean isWholeServer;
        private boolean isSkipRoom;
        private boolean isSendMsg;
    }
}
