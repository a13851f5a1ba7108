/*
 * Calls the withdraw endpoints to read a user's withdrawable balance and payout account, submit a
 * withdraw amount and bind an Alipay account. Each method calls the Retrofit Api and turns the
 * server result into a single value or an error. RxJava then delivers it on the schedulers that
 * method composes. The current uid and ticket are read from AuthModel at call time, and a
 * successful bind posts RefreshInfo on the default EventBus so listeners can reload.
 */
package com.pelmebex.xchat_android_core.withdraw;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bean.response.result.WithdrawUserInfoResult;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_core.withdraw.bean.BindAliInfo;
import com.pelmebex.xchat_android_core.withdraw.bean.RefreshInfo;
import com.pelmebex.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.codec.ParamEncoder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * < 提现model实现
 */
public class WithdrawModel extends BaseModel implements IWithdrawModel {

    /**
     * Created when the single instance is built, so every call shares one Retrofit proxy.
     */
    private final Api api = ApiServiceFactory.create(Api.class);

    public static WithdrawModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<String> binderAlipay(String alipayAccount, String alipayAccountName, String validateCode) {
        // 账号与姓名编码后再提交
        return api.bindAlipay(String.valueOf(AuthModel.get().getCurrentUid()),
                ParamEncoder.encode(alipayAccount), ParamEncoder.encode(alipayAccountName),
                validateCode, AuthModel.get().getTicket())
                .flatMap(result -> {
                    // A null result also counts as failure. On success the BindAliInfo payload is
                    // dropped and a fixed confirmation string is emitted instead.
                    if (result != null && result.isSuccess()) {
                        return Single.just("绑定成功");
                    } else {
                        // This becomes an error whose message comes from RxHelper.getValidMessage.
                        // Because it is an error, the doOnSuccess below is skipped and no
                        // RefreshInfo is posted.
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                })
                .doOnSuccess(ignore -> EventBus.getDefault().post(new RefreshInfo()))
                .compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<WithdrawInfo> getWithdrawUserInfo(long uid) {
        // The uid passed in is sent, not the logged-in one, together with the current ticket.
        // Threads are switched here directly: the request runs on the io scheduler and the result
        // arrives on the Android main thread.
        return api.getWithdrawInfo(String.valueOf(uid), AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> withdrawApply(double diamondNum) {
        // Both outcomes finish as a success with a string: the server message when isSuccess is
        // true, otherwise its error message. Subscribers therefore see a rejected application in
        // onSuccess, not onError.
        return api.withdrawApply(diamondNum)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getMessage());
                    }

                    return Single.just(result.getErrorMessage());
                })
                .compose(RxHelper.handleSchedulers());
    }

    interface Api {

        /**
         * The amount is sent as a form field, while the other two calls use query parameters.
         */
        @FormUrlEncoded
        @POST("withdraw/apply")
        Single<ServiceResult<String>> withdrawApply(@Field("amount") double amount);

        @POST("/withdraw/bound")
        Single<ServiceResult<BindAliInfo>> bindAlipay(@Query("uid") String uid,
                                                      @Query("payAccount") String alipayAccount,
                                                      @Query("payAccountName") String alipayAccountName,
                                                      @Query("code") String validateCode,
                                                      @Query("ticket") String ticket);

        @GET("withdraw/get")
        Single<WithdrawUserInfoResult> getWithdrawInfo(@Query("uid") String uid,
                                                       @Query("ticket") String ticket);

    }

    /**
     * Holds the single instance, created on the first get() call when this class loads.
     */
    private static final class Helper {
        public static final WithdrawModel INSTANCE = new WithdrawModel();
    }
}
