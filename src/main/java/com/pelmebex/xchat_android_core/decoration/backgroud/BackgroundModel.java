/*
 * Client for room background decorations: listing, buying, gifting, applying to or removing from a
 * room, and listing what a user owns. Each public method builds a call on the Retrofit Api
 * interface. The buy, gift, use and cancel calls fill in the signed-in uid and ticket from
 * AuthModel, and buy and gift also turn the reply into a message string or a typed exception. All
 * chains end with RxHelper's scheduler transformer, and get() creates one instance lazily.
 */
package com.pelmebex.xchat_android_core.decoration.backgroud;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.pelmebex.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BackgroundModel extends BaseModel implements IBackgroundModel {

    private static final String TAG = "BackgroundModel";

    /**
     * Volatile so the double-checked creation in get() publishes a fully constructed instance to
     * other threads.
     */
    private static volatile IBackgroundModel model;

    /**
     * Built once per instance from the Api interface; every public method goes through it.
     */
    private Api api = ApiServiceFactory.create(Api.class);

    private BackgroundModel() {
    }

    /**
     * Checks once without the lock for the common case, then again inside it, so two threads
     * racing on first use still create only one model.
     */
    public static IBackgroundModel get() {
        if (model == null) {
            synchronized (BackgroundModel.class) {
                if (model == null) {
                    model = new BackgroundModel();
                }
            }
        }
        return model;
    }

    /**
     * Retrofit endpoint definitions. Paging values and ids travel as query strings, and the write
     * calls carry the caller's ticket alongside the uid.
     */
    public interface Api {
        /**
         * 背景列表
         */
        @GET("background/list")
        Single<ServiceResult<List<BgInfo>>> getBgList(
                @Query("uid") String uid,
                @Query("page") String page,
                @Query("pageSize") String pageSize
        );
        /**
         * 可以使用的背景列表
         */
        @GET("background/listByAvailable")
        Single<ServiceResult<List<BgInfo>>> getBgListCanUse(
                @Query("uid") String uid
        );
        /**
         * 购买背景接口
         */
        @POST("background/buy")
        Single<ServiceResult<String>> buyBg(
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket
        );
        /**
         * 赠送背景接口
         */
        @POST("background/donate")
        Single<ServiceResult<String>> sendBg(
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("targetUid") String targetUid,
                @Query("ticket") String ticket
        );
        /**
         * 使用背景
         *
         * @param roomUid      在哪个房间
         * @param uid          我的uid
         * @param backgroundId 背景id
         */
        @POST("background/doUse")
        Single<ServiceResult<String>> userBg(
                @Query("roomUid") String roomUid,
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket
        );
        /**
         * 取消使用背景
         *
         * @param roomUid      在哪个房间
         * @param uid          我的uid
         * @param backgroundId 背景id
         */
        @POST("background/cancel")
        Single<ServiceResult<String>> cancelBg(
                @Query("roomUid") String roomUid,
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket
        );
        /**
         * 我的背景包列表
         * @param uid          我的uid
         */
        @GET("background/listByUser")
        Single<ServiceResult<List<BgInfo>>> getBgListByUser(
                @Query("uid") String uid
        );
    }

    /**
     * The caller supplies uid and paging as strings, and they are forwarded unchanged, so
     * formatting them is the caller's job.
     */
    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgList(String uid, String page, String pageSize) {
        return api.getBgList(uid, page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String uid) {
        return api.getBgListCanUse(uid)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Uses the signed-in uid and ticket rather than a parameter, so it acts only for the current
     * user. Replies map as follows: success gives a fixed confirmation text,
     * BalanceNotEnoughExeption.code gives that exception, 6202 gives
     * HeadwearPulledOffShelvesException, and any other code gives a plain Throwable with the
     * server message.
     */
    @Override
    public Single<String> buyBg(String backgroundId) {
        long mUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.buyBg(String.valueOf(mUid), backgroundId, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("购买成功.");
                        } else if (BalanceNotEnoughExeption.code == serviceResult.getCode()) {
                            return Single.error(new BalanceNotEnoughExeption(serviceResult.getMessage()));
                        } else if (6202 == serviceResult.getCode()) {
                            return Single.error(new HeadwearPulledOffShelvesException(serviceResult.getMessage()));
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                }).compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * Same reply mapping as buyBg with a different success text; targetUid names the receiver
     * while the current uid pays.
     */
    @Override
    public Single<String> sendBg(String backgroundId, String targetUid) {
        long mUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.sendBg(String.valueOf(mUid), backgroundId, targetUid, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("赠送成功.");
                        } else if (BalanceNotEnoughExeption.code == serviceResult.getCode()) {
                            return Single.error(new BalanceNotEnoughExeption(serviceResult.getMessage()));
                        } else if (6202 == serviceResult.getCode()) {
                            return Single.error(new HeadwearPulledOffShelvesException(serviceResult.getMessage()));
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                }).compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * Returns the raw ServiceResult, so unlike buyBg a failure reply still reaches onSuccess and
     * callers must check isSuccess.
     */
    @Override
    public Single<ServiceResult<String>> userBg(String roomUid, String backgroundId) {
        long mUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.userBg(roomUid, String.valueOf(mUid), backgroundId, ticket).compose(RxHelper.handleSchedulers());
    }

    /**
     * Mirrors userBg with the same current-user uid and ticket, and likewise leaves checking the
     * result to the caller.
     */
    @Override
    public Single<ServiceResult<String>> cancelBg(String roomUid, String backgroundId) {
        long mUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.cancelBg(roomUid, String.valueOf(mUid), backgroundId, ticket).compose(RxHelper.handleSchedulers());
    }

    /**
     * Unlike userBg and cancelBg, the uid here comes from the caller rather than from AuthModel.
     */
    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid) {
        return api.getBgListByUser(uid)
                .compose(RxHelper.handleSchedulers());
    }
}
