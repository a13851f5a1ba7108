package com.pelmebex.xchat_android_core.recommend;

import io.reactivex.Single;

import java.util.List;

/**
 * Recommendation cards: applying for a slot, listing backpack cards and checking stock.
 */
public interface IRecommendModel {

    /**
     * 申请推荐
     * @param validStartTime 有效开始时间
     * @param validEndTime 有效结束时间
     * @param useStartTime 实际开始时间
     */
    Single<String> applyRecommend(long validStartTime, long validEndTime, long useStartTime);

    /**
     * 查询个人背包卡片
     * @param status 状态
     * @param page 分页
     * @param pageSize 一页多少条
     */
    Single<List<RecommendCard>> backpackRecommend(int status, int page, int pageSize);

    /**
     * 查询当前日期是否还有推荐库存
     * @param time 当前日期
     */
    Single<String> getStockRecommend(long time);
}
