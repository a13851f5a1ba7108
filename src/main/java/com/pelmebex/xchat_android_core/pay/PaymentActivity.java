/*
 * Runs one payment per launch and hands the outcome back through setResult. onCreate reads the
 * extras that start wrote and subscribes to either the Alipay or the WeChat order flow. The Alipay
 * flow and every error end the page through finishWithResult with a PaymentResult. A WeChat
 * request that was sent leaves the page open until onNewIntent.
 */
package com.pelmebex.xchat_android_core.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmebex.xchat_android_core.pay.bean.NotRealNameYetException;
import com.pelmebex.xchat_android_core.pay.bean.PaymentResult;
import com.pelmebex.xchat_android_core.pay.model.alipay.AliPayModel;
import com.pelmebex.xchat_android_core.pay.model.alipay.AliPayResult;
import com.pelmebex.xchat_android_core.pay.model.wechatpay.WeChatPayModel;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 透明的支付页：按 payType（"alipay" 或微信）向服务端下单并拉起支付，
 * 以 requestCode 1000 把 key_pay_result（PaymentResult）交回调用方。
 * 微信支付的结果由 WXEntryActivity 重新拉起本页（singleTask）时结束，到账以服务端钱包为准。
 */
public class PaymentActivity extends Activity {
    public static final String KEY_PAY_RESULT = "key_pay_result";
    private static final String EXTRA_PAY_TYPE = "pay_type";
    private static final String EXTRA_PROD_ID = "prod_id";
    private static final String EXTRA_PROD_TYPE = "prod_type";

    public static void start(Activity activity, String payType, String prodId, int prodType) {
        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra(EXTRA_PAY_TYPE, payType)
                .putExtra(EXTRA_PROD_ID, prodId)
                .putExtra(EXTRA_PROD_TYPE, prodType);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payType = getIntent().getStringExtra(EXTRA_PAY_TYPE);
        // With no pay type, the page finishes before any result is set, so the caller gets
        // RESULT_CANCELED and no data.
        if (payType == null) {
            finish();
            return;
        }
        String prodId = getIntent().getStringExtra(EXTRA_PROD_ID);
        // prodType is 1 when the extra is absent.
        int prodType = getIntent().getIntExtra(EXTRA_PROD_TYPE, 1);
        if ("alipay".equals(payType)) {
            AliPayModel.get().requestAliPay(this, prodId, prodType).subscribe(map -> {
                String status = new AliPayResult(map).getResultStatus();
                // A status with no entry in resultStatusMap gives a null message; the code is
                // still CODE_FAIL unless the status equals ALI_PAY_SUCCESS.
                finishWithResult(AliPayResult.ALI_PAY_SUCCESS.equals(status) ? PaymentResult.CODE_SUCCESS : PaymentResult.CODE_FAIL,
                        AliPayResult.resultStatusMap.get(status));
            }, this::onPayError);
        } else {
            WeChatPayModel.get().requestWeChatPay(this, prodId, prodType, WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"))
                    .subscribe(sent -> {
                        // A sent request sets no result here; the page waits for onNewIntent.
                        if (!sent) {
                            finishWithResult(PaymentResult.CODE_FAIL, WeChatPayModel.statusMap.get(WeChatPayModel.CODE_ERROR));
                        }
                    }, this::onPayError);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike finishWithResult, this passes no Intent, so the caller receives null data and no
        // KEY_PAY_RESULT.
        setResult(RESULT_OK);
        finish();
    }

    private void onPayError(Throwable e) {
        // A real-name failure reports its numeric code as the code string, for example 10108
        // becomes "10108". Every other error uses CODE_FAIL. The message is the exception's own,
        // which may be null.
        finishWithResult(e instanceof NotRealNameYetException ? String.valueOf(((NotRealNameYetException) e).getCode())
                : PaymentResult.CODE_FAIL, e.getMessage());
    }

    private void finishWithResult(String code, String msg) {
        // Always RESULT_OK, so callers tell success from failure by the PaymentResult code, not by
        // the result code.
        setResult(RESULT_OK, new Intent().putExtra(KEY_PAY_RESULT, new PaymentResult(code, msg)));
        finish();
    }
}
