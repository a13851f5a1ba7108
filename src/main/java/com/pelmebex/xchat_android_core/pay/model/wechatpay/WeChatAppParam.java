/*
 * Getter-only bean for the WeChat app payment fields. Nothing here sets them, so they arrive
 * already filled.
 */
package com.pelmebex.xchat_android_core.pay.model.wechatpay;

import lombok.Getter;

/**
 * 服务端下单后返回的微信支付参数
 */
@Getter
public class WeChatAppParam {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timestamp;
    private String sign;
}
