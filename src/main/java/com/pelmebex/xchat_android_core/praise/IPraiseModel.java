package com.pelmebex.xchat_android_core.praise;

import com.pelmebex.xchat_android_core.base.IModel;

import io.reactivex.Single;

/**
 * Models follow and like relations; each call returns a single-value stream, so callers must
 * subscribe before any request is sent.
 */
public interface IPraiseModel extends IModel {

    /**
     * 当前登录用户的关注列表
     *
     * @param uid      未使用，始终查询当前登录用户
     * @param pageSize 页大小
     * @param pageNo   第几页
     * @return 关注列表数据
     */
    public Single<String> getAllFans(long uid, int pageSize, int pageNo);

    /**
     * 取消关注
     *
     * @param likedUid 要取消关注的那个人的uid
     * @return 结果，成功/失败
     */
    public Single<String> deleteLike(long likedUid);

    /**
     * 点赞
     *
     * @param likedUid 被点赞人的id
     * @param isPraise true：点赞；false：取消点赞
     *
     * @return 点赞结果，成功 or 失败
     */
    public Single<String> praise(long likedUid, boolean isPraise);

    /**
     * gz or not
     *
     * @param uid       自己的id
     * @param isLikeUid 选中用户的id
     */
    public Single<Boolean> isPraised(long uid, long isLikeUid);
}
