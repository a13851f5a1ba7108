/*
 * Sends one decoration to a user by choosing among three model singletons by mode and returning
 * the model's Single unchanged. Only the info object that matches the mode is read; the other two
 * may be null.
 */
package com.pelmebex.parknine.gift.api;

import com.pelmebex.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.pelmebex.xchat_android_core.decoration.car.CarModel;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.HeadwearModel;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.Single;

/**
 * 赠送装扮：按模式交给头饰(1)、座驾(2)、背景(3)模型的赠送接口(v1/headwear/donate、car/pay/giveByGold、background/donate)
 */
public class GiftApi {

    private static final GiftApi INSTANCE = new GiftApi();

    public static GiftApi get() {
        return INSTANCE;
    }

    public Single<String> giveDecoration(int mode, HeadWearInfo headWearInfo, CarInfo carInfo, BgInfo bgInfo, String targetUid) {
        if (mode == 1) {
            // Headwear and background take the item id first and the target uid second; sendCar
            // takes them the other way round.
            return HeadwearModel.get().sendHeadWear(String.valueOf(headWearInfo.getHeadwearId()), targetUid);
        } else if (mode == 2) {
            return CarModel.get().sendCar(targetUid, String.valueOf(carInfo.getCarId()));
        }
        // Every mode other than 1 and 2, including 0 and unknown values, falls through to the
        // background gift and dereferences bgInfo.
        return BackgroundModel.get().sendBg(String.valueOf(bgInfo.getId()), targetUid);
    }
}
