package com.pelmebex.xchat_android_core.room.ktv;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.u;

import java.util.List;

import retrofit2.q.c;
import retrofit2.q.e;
import retrofit2.q.f;
import retrofit2.q.o;
import retrofit2.q.t;

/**
 * desc: ktv
 */

public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Retrofit proxy built once in the constructor, and shared by every call on the singleton.
     */
    private Api api;

    /**
     * Private so that get() is the only way in, and only one proxy is ever built.
     */
    private KtvModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    /**
     * Lazy, thread-safe singleton. The holder class is loaded, and the model built, only on the
     * first call.
     */
    public static IKtvModel get() {
        return KtvModel.KtvModelHelper.instance;
    }

    /**
     * The JVM initialises this class once, on first access, so no locking is needed.
     */
    private static class KtvModelHelper {
        private static IKtvModel instance = new KtvModel();
    }

    /**
     * Form-encoded POSTs change room or queue state, and GETs with query parameters only read. The
     * field names here are the wire names and must match the server.
     */
    private interface Api {

        /**
         * 点歌
         * */
        @e
        @o("ktv/chooseMusic")
        u<ServiceResult<String>> chooseMusic(@c("musicId") int musicId,
                                             @c("uid") long uid,
                                             @c("roomUid") long roomUid);

        /**
         * 关闭KTV模式
         * */
        @e
        @o("room/closeKTVMode")
        u<ServiceResult<String>> closeKtvMode(@c("roomUid") long roomUid);

        /**
         * 删除房间内所有点歌
         * */
        @e
        @o("ktv/deleteRoomAllChooseMusic")
        u<ServiceResult<String>> deleteRoomAllChooseMusic(@c("roomUid") long roomUid);

        /**
         * 删除该用户在房间内所有的点歌
         * */
        @e
        @o("ktv/deleteUserAllChooseMusic")
        u<ServiceResult<String>> deleteUserAllChooseMusic(@c("targetUid") long targetUid,
                                                          @c("roomUid") long roomUid);

        /**
         * 删除该用户在房间内的点歌
         * */
        @e
        @o("ktv/deleteUserChooseMusic")
        u<ServiceResult<String>> deleteUserChooseMusic(@c("musicId") int musicId,
                                                       @c("targetUid") long targetUid,
                                                       @c("roomUid") long roomUid);

        /**
         * 获取正在K歌的房间列表
         * */
        @f("room/listKTVRooms")
        u<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@t("orderType") int orderType,
                                                      @t("page") int page,
                                                      @t("pageSize") int pageSize);

        /**
         * 获取指定房间的点歌列表
         * */
        @f("ktv/getRoomChooseMusics")
        u<ServiceResult<RoomMusicInfo>> getRoomMusic(@t("roomUid") long roomUid);

        /**
         * 歌曲库中 热门歌曲
         * */
        @f("ktv/listHotMusic")
        u<ServiceResult<List<MusicInfo>>> hotMusic(@t("page") int page,
                                                   @t("pageSize") int pageSize);

        /**
         * 歌曲故障反馈
         * */
        @e
        @o("ktv/musicError")
        u<ServiceResult<String>> musicError(@c("musicId") int musicId,
                                            @c("errorUid") long uid,
                                            @c("errorMsg") String msg);

        /**
         * 开启KTV模式
         * */
        @e
        @o("room/openKTVMode")
        u<ServiceResult<String>> openKtvMode(@c("roomUid") long roomUid);

        /**
         * Posts the same three fields as deleteUserChooseMusic, and only the path differs.
         */
        @e
        @o("ktv/popMusic")
        u<ServiceResult<String>> popMusic(@c("musicId") int musicId,
                                          @c("targetUid") long targetUid,
                                          @c("roomUid") long roomUid);

        /**
         * 搜索歌曲
         * */
        @f("ktv/searchMusic")
        u<ServiceResult<List<MusicInfo>>> searchMusic(@t("searchKey") String searchKey,
                                                      @t("page") int page,
                                                      @t("pageSize") int pageSize);

        /**
         * 切歌
         * */
        @e
        @o("ktv/switchMusic")
        u<ServiceResult<String>> switchMusic(@c("roomUid") long roomUid);
    }

    /**
     * 点歌
     * */
    @Override
    public u<String> chooseMusic(int musicId, long uid, long roomUid) {
        // Schedulers are applied before unwrapping, so the unwrapping runs on the same threads as
        // the rest of the chain.
        return api.chooseMusic(musicId, uid, roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 关闭KTV模式
     * */
    @Override
    public u<String> closeKtvMode(long roomUid) {
        // Same chain as chooseMusic. The server's ServiceResult is reduced to its String data by
        // handleStringData.
        return api.closeKtvMode(roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 删除房间内所有点歌
     * */
    @Override
    public u<String> deleteRoomAllChooseMusic(long roomUid) {
        // Removes every request in the room with only the room id, and there is no per-user filter
        // here.
        return api.deleteRoomAllChooseMusic(roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 删除该用户在房间内所有的点歌
     * */
    @Override
    public u<String> deleteUserAllChooseMusic(long targetUid, long roomUid) {
        // Same chain as the single-song delete, but with no musicId, so all of the target user's
        // requests go.
        return api.deleteUserAllChooseMusic(targetUid, roomUid)
                .d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 删除该用户在房间内的点歌
     * */
    @Override
    public u<String> deleteUserChooseMusic(int musicId, long targetUid, long roomUid) {
        // All three ids are sent, so a song that several users requested is matched to one user's
        // request.
        return api.deleteUserChooseMusic(musicId, targetUid, roomUid)
                .d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 获取正在K歌的房间列表
     * */
    @Override
    public u<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize) {
        // Unlike the other calls, no schedulers are applied here. The caller decides which threads
        // subscription and delivery use.
        return api.getKtvRooms(orderType, page, pageSize);
    }

    /**
     * 获取指定房间的点歌列表
     * */
    @Override
    public u<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        // Only schedulers are applied, and the ServiceResult is passed up unwrapped for the caller
        // to check.
        return api.getRoomMusic(roomUid).d(RxHelper.handleSchedulers());
    }

    /**
     * 歌曲库中 热门歌曲
     * */
    @Override
    public u<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        // Paging is passed through as given, and page numbering is whatever the server expects.
        return api.hotMusic(page, pageSize).d(RxHelper.handleSchedulers());
    }

    /**
     * 歌曲故障反馈
     * */
    @Override
    public u<String> musicError(int musicId, long uid, String msg) {
        // The uid and message are sent as errorUid and errorMsg, not under their Java names.
        return api.musicError(musicId, uid, msg).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 开启KTV模式
     * */
    @Override
    public u<String> openKtvMode(long roomUid) {
        // Counterpart of closeKtvMode, and it posts to the same room path prefix.
        return api.openKtvMode(roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * Same chain as the other state-changing calls, with the result unwrapped to String.
     */
    @Override
    public u<String> popMusic(int musicId, long targetUid, long roomUid) {
        return api.popMusic(musicId, targetUid, roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * 搜索歌曲
     * */
    @Override
    public u<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        // The search key goes as a query parameter, and Retrofit URL-encodes it. Only schedulers
        // are applied.
        return api.searchMusic(searchKey, page, pageSize).d(RxHelper.handleSchedulers());
    }

    /**
     * 切歌
     * */
    @Override
    public u<String> switchMusic(long roomUid) {
        // Only roomUid is sent, so what the next song is gets decided on the server.
        return api.switchMusic(roomUid).d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }
}
