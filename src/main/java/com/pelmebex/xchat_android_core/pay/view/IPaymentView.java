package com.pelmebex.xchat_android_core.pay.view;

import com.pelmebex.xchat_android_core.pay.model.alipay.AliPayResult;
import com.pelmebex.xchat_android_library.base.MvpView;

/**
 * <p> 描述支付请求相关的view
 * <p> 获取充值记录或者订单的信息失败
 * <p> 请求支付宝支付宝支付成功
 * <p> 微信支付请求成功
 */

public interface IPaymentView extends MvpView {

    /**
     * 获取充值记录或者订单的信息失败
     */
    void getChargeOrOrderInfoFail(String msg);

    /**
     * 请求支付宝支付宝支付成功
     */
    void requestAliPaySuccess(AliPayResult result);

    /**
     * 微信支付请求成功
     */
    void requestWeChatPaySuccess(boolean success);
}
