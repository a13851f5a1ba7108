/*
 * Sends recommendation-card requests for the current user through a single shared instance.
 * applyRecommend submits an application for a time window. backpackRecommend pages through the
 * user's cards. getStockRecommend asks whether stock remains for a given time. Each method
 * attaches the uid from UserUtils where the endpoint needs one, then passes the Retrofit Single
 * through RxHelper's data and scheduler transformers. No request runs until the caller subscribes.
 */
package com.pelmebex.xchat_android_core.recommend;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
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
 * 推荐模块
 */
public class RecommendModel implements IRecommendModel {

    /**
     * Private so that the instance created in InstanceHolder is the only one.
     */
    private RecommendModel() {

    }

    /**
     * The holder class loads on the first call, and JVM class initialisation guarantees a single
     * instance even under concurrent calls.
     */
    public static RecommendModel get() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        public static final RecommendModel instance = new RecommendModel();
    }

    /**
     * Created once with the singleton and shared by all three request methods.
     */
    private Api api = ApiServiceFactory.create(Api.class);

    @Override
    public Single<String> applyRecommend(long validStartTime, long validEndTime, long useStartTime) {
        // The uid is read at call time, and all three timestamps are forwarded unchanged as form
        // fields.
        return api.applyRecommend(UserUtils.getUserUid(), validStartTime, validEndTime, useStartTime)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());

    }

    @Override
    public Single<List<RecommendCard>> backpackRecommend(int status, int page, int pageSize) {
        // status is sent as a form field, while page and pageSize go in the query string of the
        // same POST.
        return api.backpackRecommend(UserUtils.getUserUid(), status, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> getStockRecommend(long time) {
        // Sends no uid, so the stock check does not depend on the logged-in user.
        return api.getStockRecommend(time)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }


    interface Api {

        /**
         * 申请推荐
         *
         * @param uid            用户uid
         * @param validStartTime 有效开始时间
         * @param validEndTime   有效结束时间
         * @param useStartTime   实际开始使用时间
         */
        @FormUrlEncoded
        @POST("/recommend/apply")
        Single<ServiceResult<String>> applyRecommend(
                @Field("uid") long uid,
                @Field("validStartTime") long validStartTime,
                @Field("validEndTime") long validEndTime,
                @Field("useStartTime") long useStartTime);

        /**
         * 背包推荐卡列表
         *
         * @param uid      用户uid
         * @param status   状态
         * @param page     第几页
         * @param pageSize 页大小
         * @return 卡片
         */
        @FormUrlEncoded
        @POST("/recommend/backpack")
        Single<ServiceResult<List<RecommendCard>>> backpackRecommend(
                @Field("uid") long uid,
                @Field("status") int status,
                @Query("page") int page,
                @Query("pageSize") int pageSize);

        /**
         * 查询当前日期是否还有推荐库存
         *
         * @param time 当前日期时间戳
         */
        @GET("/recommend/stock/get")
        Single<ServiceResult<String>> getStockRecommend(@Query("time") long time);
    }
}
