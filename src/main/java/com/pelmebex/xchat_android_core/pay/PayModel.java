/*
 * Wraps the wallet endpoints of one Retrofit Api behind a singleton. getWalletInfo and
 * requestCDKeyCharge go through RxHelper.handleCommon and emit the bare data type. The other calls
 * keep the whole ServiceResult, which callers must inspect themselves. Only a successful
 * getWalletInfo refreshes the cached wallet.
 */
package com.pelmebex.xchat_android_core.pay;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_core.user.bean.Photo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 钱包与金币消费：余额、解锁微信/聊天、付费照片、语音视频通话计价、兑换码充值。
 * 扣费和余额都以服务端为准，客户端只缓存最近一次查到的钱包。
 */
public class PayModel extends BaseModel {

    /**
     * Built from the Api interface below; every endpoint, POSTs included, sends its arguments as
     * query parameters.
     */
    private final Api api = ApiServiceFactory.create(Api.class);
    /**
     * Written only in getWalletInfo's doOnSuccess, so it changes only when that Single is
     * subscribed and succeeds. The pay and charge calls never touch it, so after them it keeps the
     * older balance until the wallet is fetched again.
     */
    private WalletInfo currentWalletInfo;

    public static PayModel get() {
        return Helper.INSTANCE;
    }

    /**
     * 最近一次查到的钱包，未查过时为 null
     */
    public WalletInfo getCurrentWalletInfo() {
        return currentWalletInfo;
    }

    public Single<WalletInfo> getWalletInfo() {
        return api.getWalletInfo()
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> currentWalletInfo = info);
    }

    /**
     * 解锁对方微信号（或聊天），paid 为 false 时用会员的免费次数；成功时 data 为微信号
     */
    public Single<ServiceResult<String>> payForWechat(long targetUid, boolean paid) {
        return api.payForWechat(targetUid, paid).compose(RxHelper.handleSchedulers());
    }

    /**
     * 解锁对方的付费照片，成功时 data 为解锁后的相册
     */
    public Single<ServiceResult<List<Photo>>> payForPhoto(long targetUid, int photoId) {
        return api.payForPhoto(targetUid, photoId).compose(RxHelper.handleSchedulers());
    }

    public Single<ServiceResult<AvChatInfo>> requestAudioChat(long targetUid) {
        return api.requestAudioChat(targetUid).compose(RxHelper.handleSchedulers());
    }

    /**
     * hostUid 为按其视频价格收费的一方，payUid 为付费的一方
     */
    public Single<ServiceResult<AvChatInfo>> requestVideoChat(long hostUid, long payUid) {
        // Both arguments are long uids, so swapping them still compiles but bills the other party.
        return api.requestVideoChat(hostUid, payUid).compose(RxHelper.handleSchedulers());
    }

    /**
     * 兑换码充值，返回到账的金币数
     */
    public Single<Integer> requestCDKeyCharge(String code) {
        // handleCommon turns the Integer ServiceResult into the Integer itself.
        return api.requestCDKeyCharge(code).compose(RxHelper.handleCommon());
    }

    interface Api {
        @GET("wallet/get")
        Single<ServiceResult<WalletInfo>> getWalletInfo();

        @POST("wallet/wechat/pay")
        Single<ServiceResult<String>> payForWechat(@Query("targetUid") long targetUid, @Query("paid") boolean paid);

        @POST("wallet/photo/pay")
        Single<ServiceResult<List<Photo>>> payForPhoto(@Query("targetUid") long targetUid, @Query("photoId") int photoId);

        @POST("wallet/audio/request")
        Single<ServiceResult<AvChatInfo>> requestAudioChat(@Query("targetUid") long targetUid);

        @POST("wallet/video/request")
        Single<ServiceResult<AvChatInfo>> requestVideoChat(@Query("hostUid") long hostUid, @Query("payUid") long payUid);

        @POST("wallet/cdkey/charge")
        Single<ServiceResult<Integer>> requestCDKeyCharge(@Query("code") String code);
    }

    /**
     * Holder class: it is loaded, and PayModel is built, only when get() first reads INSTANCE, and
     * the JVM's class initialization does this once.
     */
    private static final class Helper {
        private static final PayModel INSTANCE = new PayModel();
    }
}
