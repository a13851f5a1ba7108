package com.pelmebex.xchat_android_core.recommend;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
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
 * 推荐模块
 */
public class RecommendModel implements IRecommendModel {

    private RecommendModel() {

    }

    public static RecommendModel get() {
        return InstanceHolder.instance;
    }

    /**
     * Lazy, thread-safe singleton built when get() is first called.
     */
    private static final class InstanceHolder {
        public static final RecommendModel instance = new RecommendModel();
    }

    private Api api = ApiServiceFactory.create(Api.class);

    @Override
    public u<String> applyRecommend(long validStartTime, long validEndTime, long useStartTime) {
        // The uid always comes from UserUtils, so this applies only for the signed-in user.
        return api.applyRecommend(UserUtils.getUserUid(), validStartTime, validEndTime, useStartTime)
                .d(RxHelper.handleStringData())
                .d(RxHelper.handleSchedulers());

    }

    @Override
    public u<List<RecommendCard>> backpackRecommend(int status, int page, int pageSize) {
        // status goes in the form body while page and pageSize go in the query string, matching
        // the Api declaration below.
        return api.backpackRecommend(UserUtils.getUserUid(), status, page, pageSize)
                .d(RxHelper.handleBeanData())
                .d(RxHelper.handleSchedulers());
    }

    @Override
    public u<String> getStockRecommend(long time) {
        // No uid is sent, so stock does not depend on who asks.
        return api.getStockRecommend(time)
                .d(RxHelper.handleStringData())
                .d(RxHelper.handleSchedulers());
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
        @e
        @o("/recommend/apply")
        u<ServiceResult<String>> applyRecommend(
                @c("uid") long uid,
                @c("validStartTime") long validStartTime,
                @c("validEndTime") long validEndTime,
                @c("useStartTime") long useStartTime);

        /**
         * 背包推荐卡列表
         *
         * @param uid      用户uid
         * @param status   状态
         * @param page     第几页
         * @param pageSize 页大小
         * @return 卡片
         */
        @e
        @o("/recommend/backpack")
        u<ServiceResult<List<RecommendCard>>> backpackRecommend(
                @c("uid") long uid,
                @c("status") int status,
                @t("page") int page,
                @t("pageSize") int pageSize);

        /**
         * 查询当前日期是否还有推荐库存
         *
         * @param time 当前日期时间戳
         */
        @f("/recommend/stock/get")
        u<ServiceResult<String>> getStockRecommend(@t("time") long time);
    }
}
