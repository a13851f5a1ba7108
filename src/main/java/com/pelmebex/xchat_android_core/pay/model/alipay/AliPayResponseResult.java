package com.pelmebex.xchat_android_core.pay.model.alipay;

/**
 * 支付宝 payV2 结果里 "result" 字段的 json，客户端不读其中内容
 */
public class AliPayResponseResult {
}
