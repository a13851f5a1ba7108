package com.pelmebex.xchat_android_core.withdraw.bean;

import java.io.Serializable;

/**
 * Description:可提现信息
 */
public class WithdrawInfo implements Serializable {
    /**
     * Amounts are doubles, so fractional diamond values are kept as-is.
     */
    public double diamondNum;//可提现数
    public double frozenDiamondNum;//被冻结的钻石
    public String alipayAccount;//支付宝帐号
    public String alipayAccountName;//支付宝名字
    public String payAccount;//支付帐号
    public String payAccountName;//支付宝/微信 名字
    /**
     * When true, the user must pass real-person verification before withdrawing.
     */
    public boolean realPerson;//提现是否需要真人认证
    /**
     * When true, a phone number must be bound before withdrawing.
     */
    public boolean isNotBoundPhone;//提现是否需要绑定手机号
    public long uid;
}
