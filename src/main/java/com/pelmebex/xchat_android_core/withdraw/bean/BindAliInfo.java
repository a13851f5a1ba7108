/*
 * Server reply to an Alipay bind. Lombok @Data generates its accessors, equals and hashCode.
 */
package com.pelmebex.xchat_android_core.withdraw.bean;

import lombok.Data;

@Data
public class BindAliInfo {
    private long uid;
    private boolean hasRegPacket;
    private String alipayAccount;
    private String alipayAccountName;
}
