/*
 * Turns FCApi calls into Singles. Each method makes one request and applies
 * RxHelper.handleSchedulers, and most also apply RxHelper.handleBeanData or handleStringData,
 * whose result types show they turn ServiceResult<T> into T or String. Many methods read the uid
 * from UserUtils.getUserUid() and the ticket from AuthModel.get().getTicket() at the moment they
 * are called. Others take uid and ticket from the caller. The class is a process-wide singleton
 * that holds one FCApi implementation obtained from ApiServiceFactory.
 */
package com.pelmebex.xchat_android_core.friendscircle;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.friendscircle.bean.FCAttentionUserInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgCounter;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.TestSysMsgMengshengBean;
import com.pelmebex.xchat_android_core.friendscircle.bean.UserInfoWorksListInfo;
import com.pelmebex.xchat_android_core.friendscircle.bean.WorksTotalInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

public class FCModel {
    /**
     * The only state, created once in the constructor and shared by every method, so all requests
     * go through the same FCApi implementation.
     */
    private final FCApi api;

    private FCModel() {
        api = ApiServiceFactory.create(FCApi.class);
    }

    /**
     * Holder idiom: the instance is built by JVM class initialisation the first time get() is
     * called.
     */
    private static class SingletonHolder {
        private static FCModel instance = new FCModel();
    }

    public static FCModel get() {
        return SingletonHolder.instance;
    }


    /**
     * Follows feed page for the session user; handleBeanData narrows
     * ServiceResult<List<WorksInfo>> to the list itself.
     */
    public Single<List<WorksInfo>> getWorksFollows(int page, int pageSize) {
        Single<ServiceResult<List<WorksInfo>>> u = api.getWorksFollows(
                UserUtils.getUserUid(),
                page,
                pageSize,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Publishes a work for the session user; the reply string is unwrapped by handleStringData
     * before handleSchedulers is applied, the reverse of most methods here.
     */
    public Single<String> worksSave(String coverUrl,
                               String url,
                               int duration,
                               String atUids,
                               boolean isPublic,
                               String address,
                               String topic,
                               String content,
                               boolean isSave) {
        Single<ServiceResult<String>> u = api.worksSave(
                UserUtils.getUserUid(),
                coverUrl,
                url,
                duration,
                atUids,
                isPublic,
                null,
                null,
                content,
                true,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * The flag picks the endpoint: true requests /works/likeList and false requests
     * /works/queryByUser. Both receive the same uid, page, pageSize, ticket and targetUid. For
     * example, getWorksList(uid, 7, 1, 20, ticket, true) asks /works/likeList for page 1 of 20
     * with targetUid 7.
     */
    public Single<List<UserInfoWorksListInfo>> getWorksList(long uid, long targetUid, int page, int pageSize, String ticket, boolean likeTabelSelected) {
        // u starts as null, but each branch of the if assigns it, so the compose chain below
        // always wraps a request.
        Single<ServiceResult<List<UserInfoWorksListInfo>>> u = null;
        if (likeTabelSelected) {
            u = api.getWorksLikeList(
                    uid,
                    page,
                    pageSize,
                    ticket,
                    targetUid
            );
        } else {
            u = api.getWorksList(
                    uid,
                    page,
                    pageSize,
                    ticket,
                    targetUid
            );
        }

        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }


    public Single<ServiceResult<WorksInfo>> bgmGet(long uid, String id) {
        return null;
    }


    /**
     * The caller supplies uid, ticket and targetUid, unlike the methods here that read them from
     * the session.
     */
    public Single<WorksTotalInfo> getWorksTotalInfo(long uid, String ticket, long targetUid) {
        Single<ServiceResult<WorksTotalInfo>> u = api.getWorksTotalInfo(
                uid,
                ticket,
                targetUid
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * targetUids is passed through as one string, along with the session uid and ticket.
     */
    public Single<String> batchFollow(String targetUids) {
        Single<ServiceResult<String>> u = api.batchFollow(
                UserUtils.getUserUid(),
                targetUids,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Recommended users for the session uid, with size forwarded unchanged as the size field and
     * no ticket sent.
     */
    public Single<List<FCAttentionUserInfo>> getRecommentUser(int size) {
        Single<ServiceResult<List<FCAttentionUserInfo>>> u = api.getRecommendUser(
                UserUtils.getUserUid(),
                size
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.<List<FCAttentionUserInfo>>handleBeanData());

    }

    /**
     * Asks /works/refresh for size 1 and emits the first element. An empty list makes list.get(0)
     * throw IndexOutOfBoundsException, which map delivers as an error on the returned Single.
     */
    public Single<WorksInfo> worksRandom() {
        Single<ServiceResult<List<WorksInfo>>> u = api.worksRandom(
                UserUtils.getUserUid(),
                AuthModel.get().getTicket(),
                1
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.<List<WorksInfo>>handleBeanData())
                .map(list -> list.get(0));
    }

    /**
     * Sends the session uid and ticket, and the reply data comes back as a String through
     * handleStringData.
     */
    public Single<String> worksCheck() {
        Single<ServiceResult<String>> u = api.worksCheck(
                UserUtils.getUserUid(),
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Fetches one work by id for the session uid; no ticket is sent.
     */
    public Single<WorksInfo> worksGet(String id) {
        Single<ServiceResult<WorksInfo>> u = api.worksGet(
                UserUtils.getUserUid(),
                id
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Likes a work by id, using the session uid and ticket; the reply data is unwrapped to a
     * String.
     */
    public Single<String> worksLike(String id) {
        Single<ServiceResult<String>> u = api.worksLike(
                UserUtils.getUserUid(),
                id,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Reports a play of worksId with the session uid and ticket; the reply data is unwrapped to a
     * String.
     */
    public Single<String> worksPlay(String worksId) {
        Single<ServiceResult<String>> u = api.worksPlay(
                UserUtils.getUserUid(),
                worksId,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Unlike the other methods, this one applies no handleBeanData or handleStringData step, so
     * the result is not unwrapped here and the Single is typed loosely as Object. uid and ticket
     * come from the caller.
     */
    public Single<Object> deleteWork(String worksId,
                                long uid,
                                String ticket) {
        Single<ServiceResult<Object>> u = api.deleteWork(
                worksId,
                uid,
                ticket
        );
        return u.compose(RxHelper.handleSchedulers());
    }

    /**
     * Barrage comments for a work; only worksId is sent, with no uid or ticket.
     */
    public Single<List<CommentInfo>> getBarrage(String worksId) {
        Single<ServiceResult<List<CommentInfo>>> u = api.getBarrage(
                worksId
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * 评论列表
     */
    public Single<List<CommentInfo>> getCommentList(String targetId,
                                               int page,
                                               int pageSize) {
        Single<ServiceResult<List<CommentInfo>>> u = api.getCommentList(
                UserUtils.getUserUid(),
                targetId,
                page,
                pageSize
        );
        // handleBeanData runs before handleSchedulers here, the reverse of most methods in this
        // class; both are attached before anyone subscribes.
        return u.compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * Likes a comment: evalId travels as the commentId field, with the session uid and ticket.
     */
    public Single<String> likeComment(String evalId) {
        Single<ServiceResult<String>> u = api.likeComment(
                UserUtils.getUserUid(),
                evalId,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Parameters are reordered to fit FCApi: receiverWorksUid fills the targetUid field and type
     * fills the type field, and the session uid and ticket are added. For example,
     * saveComment("w1", "c9", "hi", "", 1, 42) posts worksId w1, pCommentId c9 and targetUid 42.
     */
    public Single<CommentInfo> saveComment(String targetId,
                                      String parentId,
                                      String content,
                                      String atEvalUid,
                                      int type,
                                      long receiverWorksUid) {
        Single<ServiceResult<CommentInfo>> u = api.saveComment(
                UserUtils.getUserUid(),
                targetId,
                parentId,
                content,
                atEvalUid,
                receiverWorksUid,
                type,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }


    /**
     * Only handleSchedulers is applied, because this endpoint returns TestSysMsgMengshengBean with
     * no ServiceResult wrapper to unwrap.
     */
    public Single<TestSysMsgMengshengBean> testSendSysMsg(String to, String title, String content, String cover, String routerType, String routerValue, int first, int second) {
        return api.testSendSysMsg(to,title,content,cover,routerType,routerValue,first,second)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Deletes a comment by id. The caller's targetUid goes in the request, the ticket comes from
     * the session, and no uid is sent.
     */
    public Single<String> delComment(long targetUid, String commentId) {
        Single<ServiceResult<String>> u = api.delComment(
                targetUid,
                commentId,
                AuthModel.get().getTicket()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Paged replies to evalId for the session uid, with the same transformer order as
     * getCommentList.
     */
    public Single<List<CommentInfo>> getReplyList(String evalId,
                                             int page,
                                             int pageSize) {
        Single<ServiceResult<List<CommentInfo>>> u = api.getReplyList(
                UserUtils.getUserUid(),
                evalId,
                page,
                pageSize
        );
        return u.compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Message counter for the session uid only; no ticket is sent.
     */
    public Single<MsgCounter> getMsgCounter() {
        Single<ServiceResult<MsgCounter>> u = api.getMsgCounter(
                UserUtils.getUserUid()
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * The caller supplies uid and a type code, and both are passed to the server unchanged with
     * page and pageSize.
     */
    public Single<List<MsgListInfo>> getMsgList(long uid, int type, int page,
                                           int pageSize) {
        Single<ServiceResult<List<MsgListInfo>>> u = api.getMsgList(
                uid,
                type,
                page,
                pageSize
        );
        return u.compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * type is forwarded as the catalogId query value, and the list is unwrapped from
     * ServiceResult.
     */
    public Single<List<FCBgmInfo>> getBgmList(String type, int page, int pageSize) {
        Single<ServiceResult<List<FCBgmInfo>>> u = api.getBgmList(
                type,
                page,
                pageSize
        );
        return u.compose(RxHelper.handleSchedulers()).compose(RxHelper.handleBeanData());
    }

    /**
     * Background music grouped by catalog as GroupBgm entries; the request carries no parameters.
     */
    public Single<List<GroupBgm>> getGroupBgmList() {
        Single<ServiceResult<List<GroupBgm>>> u = api.getGroupBgmList(
        );
        return u.compose(RxHelper.handleSchedulers()).compose(RxHelper.handleBeanData());
    }
}
