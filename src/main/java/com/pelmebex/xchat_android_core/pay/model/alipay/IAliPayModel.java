/*
 * Contract for starting an Alipay payment for a product id and type, emitting the SDK result map.
 */
package com.pelmebex.xchat_android_core.pay.model.alipay;

import android.app.Activity;

import com.pelmebex.xchat_android_core.base.IModel;

import io.reactivex.Single;

import java.util.Map;

public interface IAliPayModel extends IModel {
    Single<Map<String, String>> requestAliPay(Activity activity, String prodId, int prodType);
}
