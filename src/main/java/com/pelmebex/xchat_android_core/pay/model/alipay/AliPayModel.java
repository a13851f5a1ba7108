/*
 * Places an Alipay order with the server, runs the Alipay SDK payment on the returned order
 * string, and exposes the outcome as an RxJava Single. requestAliPay posts the uid and ticket from
 * AuthModel, together with the product id, channel, client IP and product type, to
 * charge/inner/pay. A flatMap then turns the server reply into either the SDK's result map or an
 * error. The model is a singleton reached through get(), and its Retrofit Api is built once in the
 * private constructor.
 */
package com.pelmebex.xchat_android_core.pay.model.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.pay.bean.NotRealNameYetException;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AliPayModel extends BaseModel implements IAliPayModel {

    private static final String TAG = "AliPayModel";
    private Api api;

    private AliPayModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    public static AliPayModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<Map<String, String>> requestAliPay(final Activity activity
            , String prodId, int prodType) {
        // The channel field is fixed to "alipay"; WeChatPayModel posts to the same path with "wx".
        return api.requestAilPayOrder(String.valueOf(AuthModel.get().getCurrentUid())
                , prodId, "alipay"
                , NetworkUtils.getIpAddress(activity)
                , prodType
                , AuthModel.get().getTicket()
        ).flatMap(response -> {
            // A null reply becomes an error with no message, so the chain still ends in onError
            // rather than emitting nothing.
            if (response == null) {
                return Single.error(new Throwable());
            }
            if (response.isSuccess()) {
                // payV2 returns the SDK's result map directly; AliPayResult can parse its
                // resultStatus, result and memo entries.
                PayTask alipay = new PayTask(activity);
                // 调用支付宝进行支付
                Map<String, String> result =
                        alipay.payV2(response.getData()
                                , true);
                Log.e(TAG, "requestAliPay: alipay result map: " + result);
                return Single.just(result);
            } else if (response.getCode() == 10108) {
                // 未实名认证
                return Single.error(new NotRealNameYetException(response.getMessage(), response.getCode()));
            }
            // Any other failure becomes a plain Throwable carrying the server message. Code 10108
            // is handled above with its own exception type, so callers can tell the two cases
            // apart.
            return Single.error(new Throwable(response.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Helper is initialized, and INSTANCE built, only on the first get() call, and class
     * initialization runs once even when several threads call get() at the same moment.
     */
    private static final class Helper {
        public static final AliPayModel INSTANCE = new AliPayModel();
    }

    interface Api {

        @FormUrlEncoded
        @POST("charge/inner/pay")
        Single<ServiceResult<String>> requestAilPayOrder(
                @Field("uid") String uid
                , @Field("chargeProdId") String prodId
                , @Field("payChannel") String payType
                , @Field("clientIp") String clientIp
                , @Field("prodType") int prodType
                , @Field("ticket") String ticket
        );
    }
}
