package com.pelmebex.xchat_android_core.room.dragonball;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.bean.DragonBarInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.b0.h;
import io.reactivex.u;
import io.reactivex.y;

import retrofit2.q.o;
import retrofit2.q.t;

/**
 * Singleton; the holder class creates the instance the first time get() is called.
 */
public class DragonBallModel extends BaseModel implements IDragonBallModel {

    private Api api;

    private DragonBallModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    /**
     * Always returns the same instance.
     */
    public static IDragonBallModel get() {
        return DragonBallModelHelper.instance;
    }

    @Override
    public u<DragonBarInfo> getDragonBar(String roomUid) {
        // Both requests send the current user's uid as a string together with the given room id.
        return api.getDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), roomUid)
                .d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    @Override
    public u<String> clearDragonBar(String roomUid) {
        return api.clearDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), roomUid)
                .d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * Uses the room the user is in now, so mCurrentRoomInfo must be set before this is called.
     */
    @Override
    public u<DragonBarInfo> getDragonBar() {
        return api.getDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    @Override
    public u<String> clearDragonBar() {
        // Handles the result itself instead of using handleStringData. A successful call emits a
        // fixed message, and a failed one errors with the server's message.
        return api.clearDragonBar(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .o(new h<ServiceResult<String>, y<String>>() {
                    @Override
                    public y<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return u.p("清除能量瓶成功。");
                        }
                        return u.l(new Throwable(result.getMessage()));
                    }
                })
                .d(RxHelper.handleSchedulers());
    }

    private interface Api {
        @o("dragonBall/gen")
        u<ServiceResult<DragonBarInfo>> getDragonBar(
                @t("uid") String uid,
                @t("roomUid") String roomUid);

        @o("dragonBall/clear")
        u<ServiceResult<String>> clearDragonBar(
                @t("uid") String uid,
                @t("roomUid") String roomUid);
    }

    /**
     * Holder class for lazy initialisation that is thread-safe through class loading.
     */
    private static class DragonBallModelHelper {
        private static DragonBallModel instance = new DragonBallModel();
    }
}
