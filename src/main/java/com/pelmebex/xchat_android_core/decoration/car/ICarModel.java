package com.pelmebex.xchat_android_core.decoration.car;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * Operations on mounts: buy, equip, list and gift.
 */
public interface ICarModel extends IModel{

    /**
     * 购买坐骑
     * @param carId     坐骑id
     * @return ServiceResult 购买成功返回当前坐骑信息
     */
    Single<ServiceResult<CarInfo>> buyThisCar(int carId);

    /**
     * 骑上此坐骑
     * @param carId    坐骑id
     * @return ServiceResult
     */
    Single<ServiceResult<Void>> driveThisCar(int carId);

    /**
     * 获取我的坐骑
     * @return  ServiceResult 我的坐骑列表
     */
    Single<ServiceResult<List<CarInfo>>> getMyCars();

    /**
     * 获取坐骑商店的坐骑
     * @param start     页码
     * @param count     每页个数
     * @return ServiceResult 坐骑商店内容
     */
    Single<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String start, String count);

    /**
     * 获取用户坐骑
     * @param userId    用户id
     * @return ServiceResult 用户坐骑
     */
    Single<ServiceResult<List<CarInfo>>> getUserCars(long userId);

    /**
     * Gives a car to the target user. Emits the success text on success; fails with
     * BalanceNotEnoughExeption when the server returns code 2103.
     */
    Single<String> sendCar(String target, String carId);
}
