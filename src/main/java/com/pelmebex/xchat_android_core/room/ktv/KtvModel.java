/*
 * Implements IKtvModel by mapping each method onto one HTTP endpoint of a private Retrofit
 * interface, which is created once in the singleton's constructor. Commands post form fields and
 * pass through RxHelper.handleSchedulers and then RxHelper.handleStringData, which narrows the
 * ServiceResult<String> reply to the Single<String> the interface declares. Queries use GET
 * parameters and return the whole ServiceResult. getRoomMusic, hotMusic and searchMusic apply only
 * handleSchedulers, while getKtvRooms applies no transformer at all. The only shared state is the
 * api field, which is set before get() can hand out the instance.
 */
package com.pelmebex.xchat_android_core.room.ktv;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc: ktv
 */

public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Built by ApiServiceFactory from the Api interface and assigned only in the constructor.
     * After that it is only read, and every method shares it.
     */
    private Api api;

    /**
     * Private, so the only instance is the one KtvModelHelper creates.
     */
    private KtvModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    /**
     * The first call loads KtvModelHelper, which runs the constructor. JVM class-initialization
     * locking makes that happen once, even if several threads call get() at the same time.
     */
    public static IKtvModel get() {
        return KtvModel.KtvModelHelper.instance;
    }

    /**
     * Holder class whose static field is initialized on first use, which is the first get() call,
     * not when KtvModel itself loads.
     */
    private static class KtvModelHelper {
        private static IKtvModel instance = new KtvModel();
    }

    private interface Api {

        /**
         * 点歌
         * */
        @FormUrlEncoded
        @POST("ktv/chooseMusic")
        Single<ServiceResult<String>> chooseMusic(@Field("musicId") int musicId,
                                             @Field("uid") long uid,
                                             @Field("roomUid") long roomUid);

        /**
         * 关闭KTV模式
         * */
        @FormUrlEncoded
        @POST("room/closeKTVMode")
        Single<ServiceResult<String>> closeKtvMode(@Field("roomUid") long roomUid);

        /**
         * 删除房间内所有点歌
         * */
        @FormUrlEncoded
        @POST("ktv/deleteRoomAllChooseMusic")
        Single<ServiceResult<String>> deleteRoomAllChooseMusic(@Field("roomUid") long roomUid);

        /**
         * 删除该用户在房间内所有的点歌
         * */
        @FormUrlEncoded
        @POST("ktv/deleteUserAllChooseMusic")
        Single<ServiceResult<String>> deleteUserAllChooseMusic(@Field("targetUid") long targetUid,
                                                          @Field("roomUid") long roomUid);

        /**
         * 删除该用户在房间内的点歌
         * */
        @FormUrlEncoded
        @POST("ktv/deleteUserChooseMusic")
        Single<ServiceResult<String>> deleteUserChooseMusic(@Field("musicId") int musicId,
                                                       @Field("targetUid") long targetUid,
                                                       @Field("roomUid") long roomUid);

        /**
         * 获取正在K歌的房间列表
         * */
        @GET("room/listKTVRooms")
        Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@Query("orderType") int orderType,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

        /**
         * 获取指定房间的点歌列表
         * */
        @GET("ktv/getRoomChooseMusics")
        Single<ServiceResult<RoomMusicInfo>> getRoomMusic(@Query("roomUid") long roomUid);

        /**
         * 歌曲库中 热门歌曲
         * */
        @GET("ktv/listHotMusic")
        Single<ServiceResult<List<MusicInfo>>> hotMusic(@Query("page") int page,
                                                   @Query("pageSize") int pageSize);

        /**
         * 歌曲故障反馈
         * */
        @FormUrlEncoded
        @POST("ktv/musicError")
        Single<ServiceResult<String>> musicError(@Field("musicId") int musicId,
                                            @Field("errorUid") long uid,
                                            @Field("errorMsg") String msg);

        /**
         * 开启KTV模式
         * */
        @FormUrlEncoded
        @POST("room/openKTVMode")
        Single<ServiceResult<String>> openKtvMode(@Field("roomUid") long roomUid);

        /**
         * Sends the same three field names as deleteUserChooseMusic; only the path differs.
         */
        @FormUrlEncoded
        @POST("ktv/popMusic")
        Single<ServiceResult<String>> popMusic(@Field("musicId") int musicId,
                                          @Field("targetUid") long targetUid,
                                          @Field("roomUid") long roomUid);

        /**
         * 搜索歌曲
         * */
        @GET("ktv/searchMusic")
        Single<ServiceResult<List<MusicInfo>>> searchMusic(@Query("searchKey") String searchKey,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

        /**
         * 切歌
         * */
        @FormUrlEncoded
        @POST("ktv/switchMusic")
        Single<ServiceResult<String>> switchMusic(@Field("roomUid") long roomUid);
    }

    /**
     * 点歌
     * */
    @Override
    public Single<String> chooseMusic(int musicId, long uid, long roomUid) {
        // handleSchedulers is applied first, then handleStringData turns ServiceResult<String>
        // into Single<String>. Every String-returning method below uses this same two-step chain.
        return api.chooseMusic(musicId, uid, roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 关闭KTV模式
     * */
    @Override
    public Single<String> closeKtvMode(long roomUid) {
        // This path sits under room/ rather than ktv/, as do openKtvMode and getKtvRooms.
        return api.closeKtvMode(roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 删除房间内所有点歌
     * */
    @Override
    public Single<String> deleteRoomAllChooseMusic(long roomUid) {
        return api.deleteRoomAllChooseMusic(roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 删除该用户在房间内所有的点歌
     * */
    @Override
    public Single<String> deleteUserAllChooseMusic(long targetUid, long roomUid) {
        // targetUid is the user whose choices are removed. No uid for the user making the request
        // is sent as a field.
        return api.deleteUserAllChooseMusic(targetUid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 删除该用户在房间内的点歌
     * */
    @Override
    public Single<String> deleteUserChooseMusic(int musicId, long targetUid, long roomUid) {
        // Same request as deleteUserAllChooseMusic, plus musicId to narrow the removal to one
        // song.
        return api.deleteUserChooseMusic(musicId, targetUid, roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 获取正在K歌的房间列表
     * */
    @Override
    public Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize) {
        // Applies neither RxHelper transformer. The ServiceResult reaches the caller unwrapped,
        // and any thread switching is left to the caller.
        return api.getKtvRooms(orderType, page, pageSize);
    }

    /**
     * 获取指定房间的点歌列表
     * */
    @Override
    public Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        // Only scheduling is applied. The ServiceResult carrying the RoomMusicInfo is returned
        // whole, so callers check its status themselves.
        return api.getRoomMusic(roomUid).compose(RxHelper.handleSchedulers());
    }

    /**
     * 歌曲库中 热门歌曲
     * */
    @Override
    public Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        // page and pageSize are passed through unchanged, with no bounds check here.
        return api.hotMusic(page, pageSize).compose(RxHelper.handleSchedulers());
    }

    /**
     * 歌曲故障反馈
     * */
    @Override
    public Single<String> musicError(int musicId, long uid, String msg) {
        // uid and msg go out under the field names errorUid and errorMsg. Retrofit omits a @Field
        // whose value is null, so a null msg sends no errorMsg at all.
        return api.musicError(musicId, uid, msg).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 开启KTV模式
     * */
    @Override
    public Single<String> openKtvMode(long roomUid) {
        // Counterpart of closeKtvMode; both send only roomUid.
        return api.openKtvMode(roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> popMusic(int musicId, long targetUid, long roomUid) {
        // Same chain as chooseMusic: scheduling first, then unwrapping to the String data.
        return api.popMusic(musicId, targetUid, roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 搜索歌曲
     * */
    @Override
    public Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        // Retrofit drops a null searchKey from the query string. As with hotMusic, the result
        // keeps its ServiceResult wrapper.
        return api.searchMusic(searchKey, page, pageSize).compose(RxHelper.handleSchedulers());
    }

    /**
     * 切歌
     * */
    @Override
    public Single<String> switchMusic(long roomUid) {
        // Sends only roomUid. Unlike chooseMusic and popMusic, no song id is passed.
        return api.switchMusic(roomUid).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }
}
