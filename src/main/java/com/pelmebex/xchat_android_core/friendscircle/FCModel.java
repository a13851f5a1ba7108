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

import io.reactivex.u;

import java.util.List;

/**
 * Wraps FCApi. Most methods fill in the current uid and ticket and unwrap ServiceResult through
 * RxHelper; handleBeanData is used for payloads and handleStringData for String results.
 */
public class FCModel {
    private final FCApi api;

    private FCModel() {
        api = ApiServiceFactory.create(FCApi.class);
    }

    private static class SingletonHolder {
        private static FCModel instance = new FCModel();
    }

    public static FCModel get() {
        return SingletonHolder.instance;
    }


    /**
     * The schedulers transformer is applied before data unwrapping here, while some other methods
     * apply them in the reverse order.
     */
    public u<List<WorksInfo>> getWorksFollows(int page, int pageSize) {
        u<ServiceResult<List<WorksInfo>>> u = api.getWorksFollows(
                UserUtils.getUserUid(),
                page,
                pageSize,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    public u<String> worksSave(String coverUrl,
                               String url,
                               int duration,
                               String atUids,
                               boolean isPublic,
                               String address,
                               String topic,
                               String content,
                               boolean isSave) {
        // The address and topic arguments are ignored and sent as null, and isSave is always sent
        // as true whatever the caller passes.
        u<ServiceResult<String>> u = api.worksSave(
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
        return u.d(RxHelper.handleStringData())
                .d(RxHelper.handleSchedulers());
    }


    /**
     * When likeTabelSelected is true this queries works the target liked; when false it queries
     * works the target posted. Uid and ticket come from the caller, not the session.
     */
    public u<List<UserInfoWorksListInfo>> getWorksList(long uid, long targetUid, int page, int pageSize, String ticket, boolean likeTabelSelected) {
        u<ServiceResult<List<UserInfoWorksListInfo>>> u = null;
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

        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }


    /**
     * This always returns null, so subscribing to the result throws a NullPointerException.
     */
    public u<ServiceResult<WorksInfo>> bgmGet(long uid, String id) {
        return null;
    }


    public u<WorksTotalInfo> getWorksTotalInfo(long uid, String ticket, long targetUid) {
        u<ServiceResult<WorksTotalInfo>> u = api.getWorksTotalInfo(
                uid,
                ticket,
                targetUid
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    public u<String> batchFollow(String targetUids) {
        u<ServiceResult<String>> u = api.batchFollow(
                UserUtils.getUserUid(),
                targetUids,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    public u<List<FCAttentionUserInfo>> getRecommentUser(int size) {
        u<ServiceResult<List<FCAttentionUserInfo>>> u = api.getRecommendUser(
                UserUtils.getUserUid(),
                size
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.<List<FCAttentionUserInfo>>handleBeanData());

    }

    /**
     * Asks for exactly one random work and emits its first element; an empty list makes get(0)
     * throw, and that arrives as an error.
     */
    public u<WorksInfo> worksRandom() {
        u<ServiceResult<List<WorksInfo>>> u = api.worksRandom(
                UserUtils.getUserUid(),
                AuthModel.get().getTicket(),
                1
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.<List<WorksInfo>>handleBeanData())
                .q(list -> list.get(0));
    }

    public u<String> worksCheck() {
        u<ServiceResult<String>> u = api.worksCheck(
                UserUtils.getUserUid(),
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    public u<WorksInfo> worksGet(String id) {
        u<ServiceResult<WorksInfo>> u = api.worksGet(
                UserUtils.getUserUid(),
                id
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    public u<String> worksLike(String id) {
        u<ServiceResult<String>> u = api.worksLike(
                UserUtils.getUserUid(),
                id,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    public u<String> worksPlay(String worksId) {
        u<ServiceResult<String>> u = api.worksPlay(
                UserUtils.getUserUid(),
                worksId,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * No data unwrapping is applied, so a failed ServiceResult still reaches onSuccess and the
     * caller must check isSuccess.
     */
    public u<Object> deleteWork(String worksId,
                                long uid,
                                String ticket) {
        u<ServiceResult<Object>> u = api.deleteWork(
                worksId,
                uid,
                ticket
        );
        return u.d(RxHelper.handleSchedulers());
    }

    public u<List<CommentInfo>> getBarrage(String worksId) {
        u<ServiceResult<List<CommentInfo>>> u = api.getBarrage(
                worksId
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    /**
     * 评论列表
     */
    public u<List<CommentInfo>> getCommentList(String targetId,
                                               int page,
                                               int pageSize) {
        u<ServiceResult<List<CommentInfo>>> u = api.getCommentList(
                UserUtils.getUserUid(),
                targetId,
                page,
                pageSize
        );
        return u.d(RxHelper.handleBeanData())
                .d(RxHelper.handleSchedulers());
    }


    public u<String> likeComment(String evalId) {
        u<ServiceResult<String>> u = api.likeComment(
                UserUtils.getUserUid(),
                evalId,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    /**
     * The type argument is sent as the form field "type", and receiverWorksUid as "targetUid".
     */
    public u<CommentInfo> saveComment(String targetId,
                                      String parentId,
                                      String content,
                                      String atEvalUid,
                                      int type,
                                      long receiverWorksUid) {
        u<ServiceResult<CommentInfo>> u = api.saveComment(
                UserUtils.getUserUid(),
                targetId,
                parentId,
                content,
                atEvalUid,
                receiverWorksUid,
                type,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }


    /**
     * Only the schedulers transformer is applied, because the response is a plain bean and not a
     * ServiceResult.
     */
    public u<TestSysMsgMengshengBean> testSendSysMsg(String to, String title, String content, String cover, String routerType, String routerValue, int first, int second) {
        return api.testSendSysMsg(to,title,content,cover,routerType,routerValue,first,second)
                .d(RxHelper.handleSchedulers());
    }

    public u<String> delComment(long targetUid, String commentId) {
        u<ServiceResult<String>> u = api.delComment(
                targetUid,
                commentId,
                AuthModel.get().getTicket()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleStringData());
    }

    public u<List<CommentInfo>> getReplyList(String evalId,
                                             int page,
                                             int pageSize) {
        u<ServiceResult<List<CommentInfo>>> u = api.getReplyList(
                UserUtils.getUserUid(),
                evalId,
                page,
                pageSize
        );
        return u.d(RxHelper.handleBeanData())
                .d(RxHelper.handleSchedulers());
    }

    public u<MsgCounter> getMsgCounter() {
        u<ServiceResult<MsgCounter>> u = api.getMsgCounter(
                UserUtils.getUserUid()
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    public u<List<MsgListInfo>> getMsgList(long uid, int type, int page,
                                           int pageSize) {
        u<ServiceResult<List<MsgListInfo>>> u = api.getMsgList(
                uid,
                type,
                page,
                pageSize
        );
        return u.d(RxHelper.handleSchedulers())
                .d(RxHelper.handleBeanData());
    }

    public u<List<FCBgmInfo>> getBgmList(String type, int page, int pageSize) {
        u<ServiceResult<List<FCBgmInfo>>> u = api.getBgmList(
                type,
                page,
                pageSize
        );
        return u.d(RxHelper.handleSchedulers()).d(RxHelper.handleBeanData());
    }

    public u<List<GroupBgm>> getGroupBgmList() {
        u<ServiceResult<List<GroupBgm>>> u = api.getGroupBgmList(
        );
        return u.d(RxHelper.handleSchedulers()).d(RxHelper.handleBeanData());
    }
}
