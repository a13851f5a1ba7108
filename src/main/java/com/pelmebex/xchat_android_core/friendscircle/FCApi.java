package com.pelmebex.xchat_android_core.friendscircle;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.friendscircle.bean.FCAttentionUserInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgCounter;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.TestSysMsgMengshengBean;
import com.pelmebex.xchat_android_core.friendscircle.bean.UserInfoWorksListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.WorksTotalInfo;

import io.reactivex.u;

import java.util.List;

import retrofit2.q.c;
import retrofit2.q.e;
import retrofit2.q.f;
import retrofit2.q.o;
import retrofit2.q.t;

public interface FCApi {
    @e
    @o("/works/follows")
    u<ServiceResult<List<WorksInfo>>> getWorksFollows(
            @c("uid") long uid,
            @c("page") int page,
            @c("pageSize") int pageSize,
            @c("ticket") String ticket
    );

    /**
     * The server receives isPublic and isSave as the strings "true" or "false", and atUids as one
     * string.
     */
    @e
    @o("/works/save")
    u<ServiceResult<String>> worksSave(
            @c("uid") long uid,
            @c("cover") String coverUrl,
            @c("url") String url,
            @c("duration") int duration,
            @c("atUids") String atUids,
            @c("isPublic") boolean isPublic,
            @c("address") String address,
            @c("topic") String topic,
            @c("content") String content,
            @c("isSave") boolean isSave,
            @c("ticket") String ticket
    );

    /**
     * This takes the same parameters as getWorksLikeList, and FCModel chooses between the two by a
     * flag.
     */
    @e
    @o("/works/queryByUser")
    u<ServiceResult<List<UserInfoWorksListInfo>>> getWorksList(
            @c("uid") long uid,
            @c("page") int page,
            @c("pageSize") int pageSize,
            @c("ticket") String ticket,
            @c("targetUid") long targetUid
    );

    @e
    @o("/works/likeList")
    u<ServiceResult<List<UserInfoWorksListInfo>>> getWorksLikeList(
            @c("uid") long uid,
            @c("page") int page,
            @c("pageSize") int pageSize,
            @c("ticket") String ticket,
            @c("targetUid") long targetUid
    );

    /**
     * 动态统计信息
     *
     * @param uid       uid
     * @param ticket    ticket
     * @param targetUid 目标用户uid
     */
    @e
    @o("/works/total")
    u<ServiceResult<WorksTotalInfo>> getWorksTotalInfo(
            @c("uid") long uid,
            @c("ticket") String ticket,
            @c("targetUid") long targetUid
    );

    /**
     * 关注用户
     *
     * @param uid        uid
     * @param targetUids 关注列表
     * @param ticket     ticket
     */
    @e
    @o("/fans/batchFollow")
    u<ServiceResult<String>> batchFollow(
            @c("uid") long uid,
            @c("targetUids") String targetUids,
            @c("ticket") String ticket
    );

    /**
     * 推荐关注用户列表
     */
    @e
    @o("/user/recoms")
    u<ServiceResult<List<FCAttentionUserInfo>>> getRecommendUser(
            @c("uid") long uid,
            @c("size") int size);

    /**
     * 作品随机信息（推荐的作品）
     */
    @e
    @o("/works/refresh")
    u<ServiceResult<List<WorksInfo>>> worksRandom(@c("uid") long uid,
                                                  @c("ticket") String ticket,
                                                  @c("size") int size);

    /**
     * 作品校验
     */
    @e
    @o("/works/check")
    u<ServiceResult<String>> worksCheck(@c("uid") long uid,
                                        @c("ticket") String ticket);

    /**
     * Unlike most calls here, this GET sends no ticket.
     */
    @f("/works/get")
    u<ServiceResult<WorksInfo>> worksGet(@t("uid") long uid,
                                         @t("worksId") String worksId);

    /**
     * 作品点赞
     *
     * @param uid     uid
     * @param worksId 作品id
     */
    @e
    @o("/works/like")
    u<ServiceResult<String>> worksLike(@c("uid") long uid,
                                       @c("worksId") String worksId,
                                       @c("ticket") String ticket);

    /**
     * 播放总数
     **/
    @e
    @o("/works/play")
    u<ServiceResult<String>> worksPlay(@c("uid") long uid,
                                       @c("worksId") String worksId,
                                       @c("ticket") String ticket);

    /**
     * 删除动态
     *
     * @param uid     uid
     */
    @e
    @o("/works/del")
    u<ServiceResult<Object>> deleteWork(
            @c("worksId") String worksId,
            @c("uid") long uid,
            @c("ticket") String ticket);

    /**
     * 弹幕
     */
    @f("/works/comment/barrage/list")
    u<ServiceResult<List<CommentInfo>>> getBarrage(@t("worksId") String worksId);

    /**
     * 评论列表
     *
     * @param uid      uid
     */
    @f("/works/comment/list")
    u<ServiceResult<List<CommentInfo>>> getCommentList(@t("uid") long uid,
                                                       @t("worksId") String targetId,
                                                       @t("page") int page,
                                                       @t("pageSize") int pageSize);

    /**
     * 评论点赞
     *
     * @param uid     uid
     * @param ticket  ticket
     * @param evalId evalId
     */
    @e
    @o("/works/comment/like")
    u<ServiceResult<String>> likeComment(@c("uid") long uid,
                                         @c("commentId") String evalId,
                                         @c("ticket") String ticket);

    /**
     * 评论
     *
     * @param uid             uid
     * @param targetId        动态id
     * @param parentId        父级评论id
     * @param content         评论内容
     * @param ticket          用户登录授权凭证
     * @param receiverWorksUid 评论对象的uid
     */
    @e
    @o("/works/comment/save")
    u<ServiceResult<CommentInfo>> saveComment(@c("uid") long uid,
                                              @c("worksId") String targetId,
                                              @c("pCommentId") String parentId,
                                              @c("content") String content,
                                              @c("atUids") String atEvalUid,
                                              @c("targetUid") long receiverWorksUid,
                                              @c("type") int receiverCommentUid,
                                              @c("ticket") String ticket);


    /**
     * The response is not wrapped in ServiceResult, so no success check applies to it.
     */
    @f("/works/test/send")
    u<TestSysMsgMengshengBean> testSendSysMsg(
            @t("to") String to,
            @t("title") String title,
            @t("content") String content,
            @t("cover") String cover,
            @t("routerType") String routerType,
            @t("routerValue") String routerValue,
            @t("first") int first,
            @t("second") int second);


    /**
     * This sends targetUid and not uid, so the caller decides which user id the server receives.
     */
    @e
    @o("/works/comment/del")
    u<ServiceResult<String>> delComment(@c("targetUid") long targetUid,
                                        @c("commentId") String commentId,
                                        @c("ticket") String ticket);

    /**
     * 评论回复列表
     *
     * @param uid    uid
     * @param evalId 评论id
     */
    @f("/works/comment/reply/list")
    u<ServiceResult<List<CommentInfo>>> getReplyList(@t("uid") long uid,
                                                     @t("commentId") String evalId,
                                                     @t("page") int page,
                                                     @t("pageSize") int pageSize);

    /**
     * 查询系统消息推送
     */
    @f("/works/msg/list")
    u<ServiceResult<List<MsgListInfo>>> getMsgList(@t("uid") long uid,
                                                   @t("type") int type,
                                                   @t("page") int page,
                                                   @t("pageSize") int pageSize);

    /**
     * 获取消息条目数，以及系统消息
     */
    @f("/works/msg/counter")
    u<ServiceResult<MsgCounter>> getMsgCounter(@t("uid") long uid);

    /**
     * 获取背景音乐列表
     *
     * @param type     背景音乐分类
     * @param page     页数
     * @param pageSize 每页条目数
     */
    @f("/backgroundmusic/query")
    u<ServiceResult<List<FCBgmInfo>>> getBgmList(@t("catalogId") String type,
                                                 @t("page") int page,
                                                 @t("pageSize") int pageSize);

    /**
     * 分组背景音乐列表
     */
    @f("/backgroundmusic/group")
    u<ServiceResult<List<GroupBgm>>> getGroupBgmList();

}
