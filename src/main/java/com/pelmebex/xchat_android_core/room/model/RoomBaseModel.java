/*
 * Provides the room requests shared by room models: paged NetEase chat-room member queries for the
 * current room and a Retrofit API for the app's backend. Each member query reads
 * AvRoomDataManager's current room, fails at once if there is none, and otherwise turns the SDK
 * callback into a Single that subscribes on the io scheduler. Subclasses such as AvRoomModel use
 * mRoomService for their own backend calls.
 */
package com.pelmebex.xchat_android_core.room.model;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.exception.ErrorThrowable;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomResult;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;
import com.pelmebex.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomBaseModel extends BaseModel implements IRoomBaseModel {

    /**
     * Built once per model instance from the Api interface and shared by every request method,
     * including those in subclasses.
     */
    protected final Api mRoomService;

    public RoomBaseModel() {
        this.mRoomService = ApiServiceFactory.create(Api.class);
    }

    public Api getmRoomService() {
        return mRoomService;
    }

    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int limit) {
        // Online members are fetched from time 0, which is always the first page.
        return fetchRoomMembers(MemberQueryType.ONLINE_NORMAL, 0, limit);
    }

    /**
     * 固定成员获得,超管、房管、创建者
     */
    @Override
    public Single<List<ChatRoomMember>> queryNormalList(int limit) {
        return fetchRoomMembers(MemberQueryType.NORMAL, 0, limit);
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int limit, long time) {
        // time is the paging anchor: pass the enter time of the last guest from the previous page
        // to get the next page, or 0 for the first.
        return fetchRoomMembers(MemberQueryType.GUEST, time, limit);
    }

    /**
     * 获取房间成员(可能是访客或者是固定成员)
     *
     * @param limit    单次请求成员数目
     * @param time     当前页最后一个请求成员的进入房间的时间戳。
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(final MemberQueryType memberType,
                                                           final long time,
                                                           final int limit) {
        // The room is read when the method is called, not at subscription; with no current room
        // the Single fails at once with code 50012 and no SDK request is made.
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(final SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                // The SDK room id is the current room's roomId as a string, so this does not
                // depend on any uid.
                NIMChatRoomSDK.getChatRoomService()
                        .fetchRoomMembers(String.valueOf(roomInfo.getRoomId()),
                                memberType,
                                time,
                                limit)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMember> param) {
                                emitter.onSuccess(param);
                            }

                            @Override
                            public void onFailed(int code) {
                                // The SDK failure code becomes the error message, so code 408 is
                                // seen downstream as "408".
                                emitter.onError(new Throwable(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    @Override
    public Single<String> startCountdown(int seconds) {
        // The current user is sent as both uid and targetUid, and position is that user's mic
        // position looked up in AvRoomDataManager at call time.
        return mRoomService.startCountdown(UserUtils.getCurrentRoomUid(),
                UserUtils.getUserUid(),
                UserUtils.getUserUid(),
                AvRoomDataManager.get().getMicPosition(UserUtils.getUserUid()),
                seconds,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Retrofit endpoint declarations. Paths that begin with "/" resolve from the host root, while
     * paths without one resolve against the base URL's path.
     */
    public interface Api {
        /**
         * 发送统计到自己服务端
         */
        @FormUrlEncoded
        @POST("basicusers/record")
        Single<ServiceResult<Object>> sendStatisticToService(@FieldMap Map<String, String> data);

        /**
         * 获取房间活动信息
         */
        @GET("activity/query")
        Observable<ServiceResult<List<ActionDialogInfo>>> getActionDialog(@Query("type") String type);

        /**
         * 获取房间信息
         */
        @GET("/room/get")
        Single<RoomResult> getRoomInfo(@Query("uid") String uid);

        /**
         * 获取用户所在房间的ID
         */
        @GET("/userroom/get")
        Single<RoomResult> getUserRoom(@Query("uid") String userId);

        /**
         * 用户退出房间，调该接口
         */
        @FormUrlEncoded
        @POST("userroom/out")
        Observable<ServiceResult<String>> quitUserRoom(@Field("uid") String uid,
                                                      @Field("ticket") String ticket,
                                                      @Field("roomUid") String roomUid);

        /**
         * 通知我们服务端房间已关闭
         */
        @FormUrlEncoded
        @POST("room/close")
        Observable<ServiceResult<String>> quiteRoomForOurService(@Field("uid") String uid, @Field("ticket") String ticket);


        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(@Query("key") String key);

        @FormUrlEncoded
        @POST("room/mic/countdown/start")
        Single<ServiceResult<String>> startCountdown(@Field("roomUid") long roomUid,
                                                    @Field("uid") long uid,
                                                    @Field("targetUid") long targetUid,
                                                    @Field("position") int position,
                                                    @Field("seconds") int seconds,
                                                    @Field("ticket") String ticket);

        /**
         * Unlike the other POST calls, this sends uid, ticket and roomUid as URL query parameters
         * rather than form fields.
         */
        @POST("/userroom/in")
        Single<ServiceResult<RoomInfo>> userRoomIn(@Query("uid") String uid, @Query("ticket") String ticket, @Query("roomUid") String roomUid);

    }
}
