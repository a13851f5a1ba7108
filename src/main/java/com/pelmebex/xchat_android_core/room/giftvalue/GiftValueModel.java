/*
 * Wraps the room gift-value HTTP endpoints as RxJava Singles behind one shared instance. Each call
 * reads the current room uid from AvRoomDataManager at call time, passes it with any mic uid or
 * position to the Retrofit Api, and runs the ServiceResult through an RxHelper transformer. Calls
 * that return a RoomGiftValue use handleCommon; calls whose body is ignored use handleIgnoreData
 * and come out as a String. currentTimeVersion is only stored and returned here, and nothing in
 * this class compares it.
 */
package com.pelmebex.xchat_android_core.room.giftvalue;

import com.google.gson.JsonElement;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.DateParser;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GiftValueModel extends BaseModel implements IGiftValueModel {

    /**
     * Built by ApiServiceFactory once, when the instance is created.
     */
    private final Api api = ApiServiceFactory.create(Api.class);


    /**
     * Starts at 0 until setCurrentTimeVersion is called.
     */
    private long currentTimeVersion;

    /**
     * Lazy holder idiom: Helper is loaded and INSTANCE is built on the first call, and JVM class
     * initialization yields one instance even if first calls race.
     */
    public static GiftValueModel get() {
        //单例
        return Helper.INSTANCE;
    }

    @Override
    public Single<RoomGiftValue> getAll() {
        return api.getAll(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RoomGiftValue> clearSingleMicValue(long micUid) {
        return api.clearSingleMicValue(AvRoomDataManager.get().getRoomUid(), micUid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> upMic(long micUid, int position) {
        return api.upMic(AvRoomDataManager.get().getRoomUid(), micUid, position)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> downMic(int position,String micUid) {
        // micUid arrives as a String and is converted to a long by DateParser.parseLong before
        // sending; the parameter order here is position first, unlike upMic.
        return api.downMic(AvRoomDataManager.get().getRoomUid(), DateParser.parseLong(micUid), position)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> openGiftValue(boolean isopen) {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        // Picks the open or close endpoint; both send only the room uid.
        return (isopen ? api.open(roomUid) : api.close(roomUid)).compose(RxHelper.handleIgnoreData());
    }

    @Override
    public void setCurrentTimeVersion(long currentTimeVersion) {
        this.currentTimeVersion = currentTimeVersion;
    }

    @Override
    public long getCurrentTimeVersion() {
        return currentTimeVersion;
    }

    /**
     * POST endpoints are form-encoded, while getAll sends roomUid as a query parameter.
     */
    interface Api {
        //open
        @FormUrlEncoded
        @POST("/room/gift/value/open")
        Single<ServiceResult<JsonElement>> open(@Field("roomUid") long roomUid);

        //close
        @FormUrlEncoded
        @POST("/room/gift/value/close")
        Single<ServiceResult<JsonElement>> close(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/gift/value/down/mic")
        Single<ServiceResult<JsonElement>> downMic(@Field("roomUid") long roomUid, @Field("micUid") long micUid, @Field("position") int position);

        @FormUrlEncoded
        @POST("/room/gift/value/up/mic")
        Single<ServiceResult<JsonElement>> upMic(@Field("roomUid") long roomUid, @Field("micUid") long micUid, @Field("position") int position);

        @GET("/room/gift/value/get")
        Single<ServiceResult<RoomGiftValue>> getAll(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/gift/value/clean")
        Single<ServiceResult<RoomGiftValue>> clearSingleMicValue(@Field("roomUid") long roomUid, @Field("micUid") long micUid);

    }

    private static final class Helper {
        public static final GiftValueModel INSTANCE = new GiftValueModel();
    }
}
