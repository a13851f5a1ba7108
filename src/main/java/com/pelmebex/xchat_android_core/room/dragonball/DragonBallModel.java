/*
 * Sends the server calls that generate and clear a room's dragon ball bar, each as a POST with the
 * current user's uid and a room value as query parameters. One shared instance is created lazily
 * by the holder class and reached through get(). Overloads that take roomUid send the caller's
 * value, while the no-argument ones read the room id from AvRoomDataManager's current room.
 * Results pass through RxHelper transformers for threading and unwrapping.
 */
package com.pelmebex.xchat_android_core.room.dragonball;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.bean.DragonBarInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class DragonBallModel extends BaseModel implements IDragonBallModel {

    private Api api;

    /**
     * The constructor is private, so the holder builds the only instance, and Api is created once
     * with it.
     */
    private DragonBallModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    public static IDragonBallModel get() {
        return DragonBallModelHelper.instance;
    }

    @Override
    public Single<DragonBarInfo> getDragonBar(String roomUid) {
        return api.getDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> clearDragonBar(String roomUid) {
        return api.clearDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<DragonBarInfo> getDragonBar() {
        // Needs mCurrentRoomInfo to be set; if it is null, this line throws a NullPointerException
        // before any request is sent. The room id goes out under the roomUid parameter.
        return api.getDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> clearDragonBar() {
        // Unwraps ServiceResult itself instead of using a RxHelper data transformer: success emits
        // a fixed message string, and failure becomes an error carrying the server's message.
        // Schedulers are applied after this mapping.
        return api.clearDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just("清除能量瓶成功。");
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @POST("dragonBall/gen")
        Single<ServiceResult<DragonBarInfo>> getDragonBar(
                @Query("uid") String uid,
                @Query("roomUid") String roomUid);

        @POST("dragonBall/clear")
        Single<ServiceResult<String>> clearDragonBar(
                @Query("uid") String uid,
                @Query("roomUid") String roomUid);
    }

    /**
     * Holder idiom: the JVM initializes instance once, on the first call to get(), without
     * explicit locking.
     */
    private static class DragonBallModelHelper {
        private static DragonBallModel instance = new DragonBallModel();
    }
}
