/*
 * Places a WeChat Pay order with the server, copies the returned app parameters into a WeChat SDK
 * PayReq, and hands that request to the caller's IWXAPI. The Single emits the Boolean returned by
 * sendReq, which tells whether the request was sent, not how the payment ended. The flow mirrors
 * AliPayModel: the same endpoint, channel "wx", the same 10108 handling, and a singleton held by a
 * nested class.
 */
package com.pelmebex.xchat_android_core.pay.model.wechatpay;

import android.app.Activity;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.pay.bean.NotRealNameYetException;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WeChatPayModel extends BaseModel implements IWeChatPayModel {

	/**
	 * These match the WeChat SDK response errCode values 0, -1 and -2, and statusMap turns each
	 * into a message.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_ERROR = -1;
	public static final int CODE_CANCEL = -2;

	/**
	 * Filled by the static block when the class loads; an errCode outside the three listed gets
	 * null from get.
	 */
	public static Map<Integer, String> statusMap = new HashMap<>();

	static {
		statusMap.put(CODE_SUCCESS, "充值成功");
		statusMap.put(CODE_ERROR, "~充值失败~");
		statusMap.put(CODE_CANCEL, "充值取消");
	}

	public static WeChatPayModel get() {
		return Helper.INSTANCE;
	}

	private WeChatPayModel() {
		api = ApiServiceFactory.create(Api.class);
	}

	/**
	 * Assigned only in the private constructor, which only Helper calls.
	 */
	private Api api;

	@Override
	public Single<Boolean> requestWeChatPay(final Activity activity
			, String prodId, int prodType, IWXAPI wxApi) {
		return api.requestWeChatPayOrder(String.valueOf(AuthModel.get().getCurrentUid())
				, prodId, "wx"
				, NetworkUtils.getIpAddress(activity)
				, prodType
				, AuthModel.get().getTicket()
		).flatMap(appParamResult -> {
			// A null reply becomes an error with no message, so subscribers still receive onError.
			if (appParamResult == null) {
				return Single.error(new Throwable());
			}
			if (appParamResult.isSuccess()) {
				// A success reply with null data makes the getter calls below throw, and RxJava
				// delivers that exception as onError.
				WeChatAppParam param = appParamResult.getData();
				// Each PayReq field is copied one to one from WeChatAppParam. sign comes from the
				// server as is, so the other values must pass unchanged for it to match.
				PayReq payReq = new PayReq();
				payReq.appId = param.getAppId();
				payReq.partnerId = param.getPartnerId();
				payReq.prepayId = param.getPrepayId();
				payReq.packageValue = param.getPackageValue();
				payReq.nonceStr = param.getNonceStr();
				payReq.timeStamp = param.getTimestamp();
				payReq.sign = param.getSign();
				// sendReq returns at once; false means the request was not passed to WeChat.
				return Single.just(wxApi.sendReq(payReq));
			} else if (appParamResult.getCode() == 10108) {
				// 未实名认证
				return Single.error(new NotRealNameYetException(appParamResult.getMessage(), appParamResult.getCode()));
			}
			// Any failure code other than 10108 becomes a plain Throwable carrying the server
			// message.
			return Single.error(new Throwable(appParamResult.getMessage()));
		}).compose(RxHelper.handleSchedulers());
	}

	/**
	 * INSTANCE is built on the first get() call, and class initialization runs once even when
	 * several threads call get() together.
	 */
	private static final class Helper {
		public static final WeChatPayModel INSTANCE = new WeChatPayModel();
	}

	interface Api {

		@FormUrlEncoded
		@POST("charge/inner/pay")
		Single<ServiceResult<WeChatAppParam>> requestWeChatPayOrder(
				@Field("uid") String uid
				, @Field("chargeProdId") String prodId
				, @Field("payChannel") String payType
				, @Field("clientIp") String clientIp
				, @Field("prodType") int prodType
				, @Field("ticket") String ticket
		);

	}
}
