/*
 * Wraps the follow and like backend endpoints as RxJava Singles on one shared instance reached
 * through get(). Each call builds a Retrofit request from the current user's uid in AuthModel,
 * turns the ServiceResult into a value or an error, and delivers the result on the Android main
 * thread. praise and isPraised also announce their outcome over EventBus. A successful follow of
 * the owner of the open room additionally posts a tip message into that chat room. The requests
 * run only when a caller subscribes to the returned Single.
 */
package com.pelmebex.xchat_android_core.praise;

import android.annotation.SuppressLint;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bean.response.result.BooleanResult;
import com.pelmebex.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.praise.event.IsLikedEvent;
import com.pelmebex.xchat_android_core.praise.event.PraiseEvent;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.user.event.RequestCurrentUserInfoEvent;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 关注、点赞模块
 */
public class PraiseModel extends BaseModel implements IPraiseModel {

    /**
     * Private so that the instance created in Helper is the only one, and every caller shares it.
     */
    private PraiseModel() {

    }

    /**
     * Helper is loaded on the first call, and JVM class initialisation creates INSTANCE exactly
     * once, even if several threads call get() at the same time.
     */
    public static PraiseModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final PraiseModel INSTANCE = new PraiseModel();
    }

    /**
     * Built once when the singleton is constructed, so every request method below goes through
     * this one Retrofit proxy.
     */
    private Api api = ApiServiceFactory.create(Api.class);

    /**
     * 关注、取消关注
     *
     * @param likedUid 关注（被点赞人的id）
     * @param isPraise 关注、取消关注
     * @return 封装好关注结果的u
     */
    @Override
    public Single<String> praise(final long likedUid, final boolean isPraise) {
        // The session credential and current uid are read when praise() is called, not when the
        // Single is subscribed. isPraise is sent as type "1" when true and "2" when false, so
        // praise(42, false) sends type=2 and likedUid=42.
        return api.praise(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(isPraise ? 1 : 2), likedUid + "")
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        // A non-success response becomes an error carrying the server message.
                        // That error reaches the doOnError further down, which posts a failure
                        // PraiseEvent, and then the subscriber's onError. A success response
                        // becomes a fixed confirmation string chosen by isPraise.
                        if (serviceResult.isSuccess()) {
                            return Single.just(isPraise ? "点赞成功" : "取消点赞成功");
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<String>() {
                    // This sits after observeOn, so these side effects run on the main thread
                    // before the subscriber's onSuccess.
                    @Override
                    public void accept(String result) throws Exception {
                        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                        // A room tip is attempted only when following, not unfollowing, and only
                        // when the target is the uid of the room currently held in
                        // AvRoomDataManager. Outside a room, nothing is sent.
                        if (roomInfo != null && roomInfo.getUid() == likedUid && isPraise) {
                            sendAttentionRoomTipMsg(likedUid);
                        }
                        // Both events are posted on every success, in this order. The PraiseEvent
                        // carries the follow direction and the target uid.
                        EventBus.getDefault().post(new RequestCurrentUserInfoEvent());
                        EventBus.getDefault().post(new PraiseEvent(isPraise, likedUid));
                    }
                })
                .doOnError(e -> EventBus.getDefault().post(new PraiseEvent(e.getMessage())));
    }

    /**
     * 取消关注
     *
     * @param likedUid 关注（被点赞人的id）
     * @return 取消关注结果
     */
    @Override
    public Single<String> deleteLike(long likedUid) {
        // Uses the same success-or-error conversion as praise but posts no events and sends no
        // room tip. The request runs on the io scheduler, whereas praise uses a new thread.
        return api.deleteLike(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), likedUid + "")
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("成功");
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response is unwrapped by RxHelper.handleBeanData, instead of the manual isSuccess check
     * that praise and deleteLike use.
     */
    @Override
    public Single<String> getAllFans(long uid, int pageSize, int pageNo) {
        // 查询的始终是当前登录用户，uid 参数不参与请求
        return api.getAllFans(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(pageSize), String.valueOf(pageNo))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The send result is used only in the success callback, and errors from the send are
     * ignored.
     */
    @SuppressLint("CheckResult")
    private void sendAttentionRoomTipMsg(long targetUid) {
        // Exits unless the target owns the current room, so following an ordinary member produces
        // no tip.
        boolean isAttentionRoomOwner = AvRoomDataManager.get().isRoomOwner(targetUid);
        if (!isAttentionRoomOwner) {
            return;
        }

        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // The target's nick comes only from UserModel's cache. If the target is not cached, the
        // method returns without fetching and without sending anything.
        UserInfo targetUserInfo = UserModel.get().getCacheUserInfoByUid(targetUid);
        if (mCurrentRoomInfo == null || targetUserInfo == null) {
            return;
        }
        long uid = AuthModel.get().getCurrentUid();
        UserInfo myUserInfo = UserModel.get().getCacheUserInfoByUid(uid);

        // The attachment is built with two fixed type codes and carries both the follower's and
        // the followed user's uid and nick.
        RoomTipAttachment roomTipAttachment = new RoomTipAttachment(102, 1022);
        roomTipAttachment.setUid(uid);
        roomTipAttachment.setNick(myUserInfo.getNick());
        roomTipAttachment.setTargetUid(targetUid);
        roomTipAttachment.setTargetNick(targetUserInfo.getNick());

        // The numeric room id is concatenated with "" to make the string id that
        // ChatRoomMessageBuilder expects.
        ChatRoomMessage chatRoomMessage =
                ChatRoomMessageBuilder.createChatRoomCustomMessage(mCurrentRoomInfo.getRoomId() + "", roomTipAttachment);

        // The send is subscribed to here, and its Disposable is dropped, hence the CheckResult
        // suppression. A non-null echoed message is handed straight to addMessagesImmediately.
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, true)
                .subscribe(chatRoomMessage1 -> {
                    if (null != chatRoomMessage1) {
                        IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage1);
                    }
                }, throwable -> {
                });
    }

    /**
     * Every argument is sent as a query parameter, even on the POST endpoints. Callers convert
     * numbers to strings before passing them.
     */
    interface Api {

        /**
         * 点赞 、取消点赞
         * @param uid 操作人UID
         * @param likedUid 被操作人UID
         * @param type 点赞/取消点赞
         */
        @POST("/fans/like")
        Single<ServiceResult<String>> praise(@Query("ticket") String ticket, @Query("uid") String uid, @Query("type") String type, @Query("likedUid") String likedUid);

        /**
         * 关注列表
         *
         * @param uid      要查找的人的id
         * @param pageSize 页大小
         * @param pageNo   第几页
         * @return 关注列表
         */
        @POST("/fans/following")
        Single<ServiceResult<String>> getAllFans(@Query("uid") String uid, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

        /**
         * 取消关注
         *
         * @param likedUid 关注的人的id
         * @return 取消关注结果
         */
        @POST("/fans/fdelete")
        Single<ServiceResult<String>> deleteLike(@Query("ticket") String ticket, @Query("uid") String uid, @Query("likedUid") String likedUid);

        /**
         * Unlike the other endpoints, this one is a GET, returns BooleanResult rather than
         * ServiceResult, and sends no session credential.
         */
        @GET("/fans/islike")
        Single<BooleanResult> isLike(@Query("uid") String uid, @Query("isLikeUid") String isLikeUid);


    }

    /**
     * Passes the uid argument through as given, unlike getAllFans. On success it posts an
     * IsLikedEvent that pairs the result with the queried uid; a failure posts nothing.
     */
    @Override
    public Single<Boolean> isPraised(long uid, final long isLikeUid) {
        return api.isLike(String.valueOf(uid), String.valueOf(isLikeUid))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLiked) throws Exception {
                        EventBus.getDefault().post(new IsLikedEvent(isLiked, isLikeUid));
                    }
                });
    }
}
