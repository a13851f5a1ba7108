/*
 * Contract for starting a WeChat payment for a product id and type through the caller's IWXAPI,
 * emitting a Boolean.
 */
package com.pelmebex.xchat_android_core.pay.model.wechatpay;

import android.app.Activity;

import com.pelmebex.xchat_android_core.base.IModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Single;

public interface IWeChatPayModel extends IModel {
    Single<Boolean> requestWeChatPay(Activity activity, String prodId, int prodType, IWXAPI wxApi);
}
