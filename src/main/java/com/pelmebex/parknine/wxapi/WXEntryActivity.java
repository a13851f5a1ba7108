/*
 * Receives WeChat SDK callbacks. An IWXAPI is created in onCreate and handles the launching
 * intent. onNewIntent swaps in the new intent and hands it to the same API, which relies on
 * onCreate having run first. Responses to a WeChat payment or a mini-program launch open
 * PaymentActivity and close this screen, while other responses and all requests are only logged.
 */
package com.pelmebex.parknine.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.pelmebex.xchat_android_core.pay.PaymentActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 处理微信回调
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("onReq", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXEntryActivity", "onPayFinish, errCode = " + baseResp.errCode + ", errorStr = " + baseResp.errStr);
        // Any other response type leaves this activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX || baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            startActivity(new Intent(this, PaymentActivity.class));
            finish();
        }
    }
}
