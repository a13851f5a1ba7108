/*
 * A lazily created singleton that sends car requests to the server through a Retrofit interface
 * and returns them as RxJava Singles. Each call reads the current ticket and uid from AuthModel
 * when it is made, passes them with the car id to the matching Api method, and composes the result
 * with RxHelper.handleSchedulers. getMyCars delegates to getUserCars for the current uid. sendCar
 * turns the server's ServiceResult into a plain success string or an error.
 */
package com.pelmebex.xchat_android_core.decoration.car;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;
import com.pelmebex.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class CarModel extends BaseModel implements ICarModel {
    public static final int ONE_TIME_COUNT = 30;
    private static final String TAG = "CarModel";
    /**
     * Built once in the private constructor by ApiServiceFactory, so every call on the singleton
     * shares one Retrofit service.
     */
    private final Api api;


    private CarModel() {
        api = ApiServiceFactory.create(Api.class);
    }
    /**
     * volatile so the double-checked locking in get() never hands another thread a reference to a
     * partly constructed model.
     */
    private static volatile CarModel model = null;

    /**
     * The outer check skips locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating a model.
     */
    public static CarModel get() {
        if (model == null) {
            synchronized (CarModel.class) {
                if (model == null) {
                    model = new CarModel();
                }
            }
        }
        return model;
    }

    @Override
    public Single<ServiceResult<CarInfo>> buyThisCar(int CarId) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();

        return api.buyThisCar(ticket, uid, CarId)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<Void>> driveThisCar(int CarId) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();

        return api.driveThisCar(ticket, uid, CarId)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getMyCars() {
        long uid = AuthModel.get().getCurrentUid();
        // A uid of 0 is rejected without a request. The error Single is returned directly, without
        // handleSchedulers.
        if (uid == 0L)
            return Single.error(new Throwable("没有Uid"));

        return getUserCars(uid);
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String from, String size) {
        // from is sent as the page query and size as pageSize; both stay Strings, so the caller
        // formats the numbers.
        return api.requestCarStore(from, size, uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getUserCars(long uid) {
        String ticket = AuthModel.get().getTicket();

        return api.requestMyCars(ticket, uid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> sendCar(String targetUid,String carId) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        // The sender uid is turned into a String because this Api method takes every parameter as
        // a query String.
        return this.api.sendCar(String.valueOf(uid), carId, targetUid, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just("赠送成功");
                        } else {
                            // 2103：余额不足
                            if (result.getCode() == BalanceNotEnoughExeption.code) {
                                return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                            }
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }


    public interface Api{
        @FormUrlEncoded
        @POST("/car/pay/byGold") //购买坐骑
        Single<ServiceResult<CarInfo>> buyThisCar(@Field("ticket") String  ticket, @Field("uid") long uid, @Field("carId") int carId);

        @FormUrlEncoded
        @POST("/car/carport/use") //骑坐骑
        Single<ServiceResult<Void>> driveThisCar(@Field("ticket") String  ticket, @Field("uid") long uid, @Field("carId")int carId);

        /**
         * {id} in the path is replaced by the carId argument.
         */
        @GET("/car/car/goods/{id}") //坐骑内容详情
        Single<ServiceResult<CarInfo>> getCarDetail(@Path("id") String carId);

        @GET("/car/goods") //坐骑商城的内容
        Single<ServiceResult<List<CarInfo>>> requestCarStore(@Query("page") String page, @Query("pageSize") String count, @Query("uid") long  uid);

        @FormUrlEncoded
        @POST("/car/carport/list") //请求我的坐骑
        Single<ServiceResult<List<CarInfo>>> requestMyCars(@Field("ticket") String ticket, @Field("uid") long uid);

        @POST("car/pay/giveByGold")
        Single<ServiceResult<String>> sendCar(@Query("uid") String uid, @Query("carId") String carId, @Query("targetUid") String targetUid, @Query("ticket") String ticket);

    }
}
