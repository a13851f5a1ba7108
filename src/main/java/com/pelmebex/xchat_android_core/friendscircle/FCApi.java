/*
 * Declares the HTTP endpoints for works, their comments, likes and plays, follows, recommended
 * users, messages and background music, and FCModel wraps each one in a Single. POST methods
 * marked @FormUrlEncoded send their @Field values as a form body, while GET methods send @Query
 * values in the URL. Most methods take a uid and a login ticket, and every method except
 * testSendSysMsg wraps its reply in ServiceResult. Several Java parameter names differ from the
 * keys they fill. For example, saveComment sends targetId as worksId, parentId as pCommentId,
 * atEvalUid as atUids and the int named receiverCommentUid as type.
 */
package com.pelmebex.xchat_android_core.friendscircle;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.friendscircle.bean.FCAttentionUserInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgCounter;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.TestSysMsgMengshengBean;
import com.pelmebex.xchat_android_core.friendscircle.bean.UserInfoWorksListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.WorksTotalInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FCApi {
    /**
     * Paged works feed from the follows endpoint; page and pageSize go to the server unchanged,
     * and FCModel fills uid and ticket from the current session.
     */
    @FormUrlEncoded
    @POST("/works/follows")
    Single<ServiceResult<List<WorksInfo>>> getWorksFollows(
            @Field("uid") long uid,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("ticket") String ticket
    );

    /**
     * Publishes a work. It sends the cover and media urls, the duration, the at-mentioned uids as
     * one string, the public flag, address, topic, text and the isSave flag, and the reply data is
     * a String.
     */
    @FormUrlEncoded
    @POST("/works/save")
    Single<ServiceResult<String>> worksSave(
            @Field("uid") long uid,
            @Field("cover") String coverUrl,
            @Field("url") String url,
            @Field("duration") int duration,
            @Field("atUids") String atUids,
            @Field("isPublic") boolean isPublic,
            @Field("address") String address,
            @Field("topic") String topic,
            @Field("content") String content,
            @Field("isSave") boolean isSave,
            @Field("ticket") String ticket
    );

    /**
     * Works listed for targetUid as seen by uid. It takes the same five form fields in the same
     * order as getWorksLikeList, which is why FCModel can switch between the two with a single
     * flag.
     */
    @FormUrlEncoded
    @POST("/works/queryByUser")
    Single<ServiceResult<List<UserInfoWorksListInfo>>> getWorksList(
            @Field("uid") long uid,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("ticket") String ticket,
            @Field("targetUid") long targetUid
    );

    /**
     * Identical form fields to getWorksList but posted to /works/likeList, and both replies share
     * the element type UserInfoWorksListInfo.
     */
    @FormUrlEncoded
    @POST("/works/likeList")
    Single<ServiceResult<List<UserInfoWorksListInfo>>> getWorksLikeList(
            @Field("uid") long uid,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("ticket") String ticket,
            @Field("targetUid") long targetUid
    );

    /**
     * 动态统计信息
     *
     * @param uid       uid
     * @param ticket    ticket
     * @param targetUid 目标用户uid
     */
    @FormUrlEncoded
    @POST("/works/total")
    Single<ServiceResult<WorksTotalInfo>> getWorksTotalInfo(
            @Field("uid") long uid,
            @Field("ticket") String ticket,
            @Field("targetUid") long targetUid
    );

    /**
     * 关注用户
     *
     * @param uid        uid
     * @param targetUids 关注列表
     * @param ticket     ticket
     */
    @FormUrlEncoded
    @POST("/fans/batchFollow")
    Single<ServiceResult<String>> batchFollow(
            @Field("uid") long uid,
            @Field("targetUids") String targetUids,
            @Field("ticket") String ticket
    );

    /**
     * 推荐关注用户列表
     */
    @FormUrlEncoded
    @POST("/user/recoms")
    Single<ServiceResult<List<FCAttentionUserInfo>>> getRecommendUser(
            @Field("uid") long uid,
            @Field("size") int size);

    /**
     * 作品随机信息（推荐的作品）
     */
    @FormUrlEncoded
    @POST("/works/refresh")
    Single<ServiceResult<List<WorksInfo>>> worksRandom(@Field("uid") long uid,
                                                  @Field("ticket") String ticket,
                                                  @Field("size") int size);

    /**
     * 作品校验
     */
    @FormUrlEncoded
    @POST("/works/check")
    Single<ServiceResult<String>> worksCheck(@Field("uid") long uid,
                                        @Field("ticket") String ticket);

    /**
     * Plain GET for one work by worksId, with uid as a query value; unlike worksLike and
     * worksPlay, it sends no ticket.
     */
    @GET("/works/get")
    Single<ServiceResult<WorksInfo>> worksGet(@Query("uid") long uid,
                                         @Query("worksId") String worksId);

    /**
     * 作品点赞
     *
     * @param uid     uid
     * @param worksId 作品id
     */
    @FormUrlEncoded
    @POST("/works/like")
    Single<ServiceResult<String>> worksLike(@Field("uid") long uid,
                                       @Field("worksId") String worksId,
                                       @Field("ticket") String ticket);

    /**
     * 播放总数
     **/
    @FormUrlEncoded
    @POST("/works/play")
    Single<ServiceResult<String>> worksPlay(@Field("uid") long uid,
                                       @Field("worksId") String worksId,
                                       @Field("ticket") String ticket);

    /**
     * 删除动态
     *
     * @param uid     uid
     */
    @FormUrlEncoded
    @POST("/works/del")
    Single<ServiceResult<Object>> deleteWork(
            @Field("worksId") String worksId,
            @Field("uid") long uid,
            @Field("ticket") String ticket);

    /**
     * 弹幕
     */
    @GET("/works/comment/barrage/list")
    Single<ServiceResult<List<CommentInfo>>> getBarrage(@Query("worksId") String worksId);

    /**
     * 评论列表
     *
     * @param uid      uid
     */
    @GET("/works/comment/list")
    Single<ServiceResult<List<CommentInfo>>> getCommentList(@Query("uid") long uid,
                                                       @Query("worksId") String targetId,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * 评论点赞
     *
     * @param uid     uid
     * @param ticket  ticket
     * @param evalId evalId
     */
    @FormUrlEncoded
    @POST("/works/comment/like")
    Single<ServiceResult<String>> likeComment(@Field("uid") long uid,
                                         @Field("commentId") String evalId,
                                         @Field("ticket") String ticket);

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
    @FormUrlEncoded
    @POST("/works/comment/save")
    Single<ServiceResult<CommentInfo>> saveComment(@Field("uid") long uid,
                                              @Field("worksId") String targetId,
                                              @Field("pCommentId") String parentId,
                                              @Field("content") String content,
                                              @Field("atUids") String atEvalUid,
                                              @Field("targetUid") long receiverWorksUid,
                                              @Field("type") int receiverCommentUid,
                                              @Field("ticket") String ticket);


    /**
     * Returns TestSysMsgMengshengBean directly instead of inside ServiceResult, so FCModel applies
     * no unwrap step to it. All eight arguments, including the router pair and the first and
     * second ints, travel as URL query values.
     */
    @GET("/works/test/send")
    Single<TestSysMsgMengshengBean> testSendSysMsg(
            @Query("to") String to,
            @Query("title") String title,
            @Query("content") String content,
            @Query("cover") String cover,
            @Query("routerType") String routerType,
            @Query("routerValue") String routerValue,
            @Query("first") int first,
            @Query("second") int second);


    /**
     * Deletes a comment by commentId. Unlike the other comment calls, it sends targetUid and
     * ticket but no uid field.
     */
    @FormUrlEncoded
    @POST("/works/comment/del")
    Single<ServiceResult<String>> delComment(@Field("targetUid") long targetUid,
                                        @Field("commentId") String commentId,
                                        @Field("ticket") String ticket);

    /**
     * 评论回复列表
     *
     * @param uid    uid
     * @param evalId 评论id
     */
    @GET("/works/comment/reply/list")
    Single<ServiceResult<List<CommentInfo>>> getReplyList(@Query("uid") long uid,
                                                     @Query("commentId") String evalId,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize);

    /**
     * 查询系统消息推送
     */
    @GET("/works/msg/list")
    Single<ServiceResult<List<MsgListInfo>>> getMsgList(@Query("uid") long uid,
                                                   @Query("type") int type,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取消息条目数，以及系统消息
     */
    @GET("/works/msg/counter")
    Single<ServiceResult<MsgCounter>> getMsgCounter(@Query("uid") long uid);

    /**
     * 获取背景音乐列表
     *
     * @param type     背景音乐分类
     * @param page     页数
     * @param pageSize 每页条目数
     */
    @GET("/backgroundmusic/query")
    Single<ServiceResult<List<FCBgmInfo>>> getBgmList(@Query("catalogId") String type,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    /**
     * 分组背景音乐列表
     */
    @GET("/backgroundmusic/group")
    Single<ServiceResult<List<GroupBgm>>> getGroupBgmList();

}
