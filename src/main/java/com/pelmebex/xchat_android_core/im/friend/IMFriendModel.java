/*
 * A process-wide model over the NIM friend service. It answers friend-list queries, fetches user
 * profiles for pages of friend accounts from the "/user/list" endpoint, and keeps an in-memory
 * list of accounts whose tips were closed. The constructor registers a friend-change observer.
 * That observer deletes recent contacts for removed friends and publishes a relationship event
 * with the current friend accounts. getMyFriendsUserInfos slices the account list and returns a
 * Single that works on the io scheduler and delivers on the main thread.
 */
package com.pelmebex.xchat_android_core.im.friend;

import com.pelmebex.xchat_android_core.bean.response.result.UserListResult;
import com.pelmebex.xchat_android_core.manager.BaseMvpModel;
import com.pelmebex.xchat_android_core.manager.IMMessageManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RelationShipEvent;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的朋友  好友相关操作
 */

public class IMFriendModel extends BaseMvpModel {

    /**
     * Kept only in memory. add allows duplicates, and hasCloseTips is a plain containment check.
     */
    private List<String> tipsList = new ArrayList<>();
    private static IMFriendModel model;

    /**
     * Checked again inside the lock, so two threads racing here while model is null do not both
     * construct an instance and register two observers.
     */
    public static IMFriendModel get(){
        if (model == null) {
            synchronized (IMFriendModel.class) {
                if (model == null) {
                    model = new IMFriendModel();
                }
            }
        }
        return model;
    }

    private IMFriendModel() {

        //好友变化监听
        NIMSDK.getFriendServiceObserve().observeFriendChangedNotify(new Observer<FriendChangedNotify>() {
            @Override
            public void onEvent(FriendChangedNotify friendChangedNotify) {
                //删除好友
                List<String> deleteFriends = friendChangedNotify.getDeletedFriends();
                // Each deleted account's recent-contact entry is removed before the event goes
                // out.
                if (deleteFriends!=null&&deleteFriends.size()>0){
                    for (int i = 0; i < deleteFriends.size(); i++) {
                        IMMessageManager.get().deleteRecentContact(deleteFriends.get(i));
                    }
                }
                // Event code 2 carries the friend list after the change, read fresh from the SDK.
                IMNetEaseManager.get().getRelationShipEventObservable()
                        .onNext(new RelationShipEvent().setEvent(2)
                                .setAccounts(getMyFriendsAccounts()));
            }
        },true);
    }

    public boolean addCloseTipsAccount(String obj) {
        return tipsList.add(obj);
    }

    public Single<List<UserInfo>> getAllMyFriendsUserInfos() {
        // Having no friends is reported as an error here. getMyFriendsUserInfos instead emits an
        // empty list for the same case.
        if (getMyFriendsAccounts().size() < 1) {
            return Single.error(new Throwable("没有好友."));
        }
        // Page 1 with a page size equal to the friend count fetches everyone in one request. For
        // example, 7 friends give begin 0 and end 7.
        return getMyFriendsUserInfos(1, getMyFriendsAccounts().size());
    }

    public List<String> getMyFriendsAccounts() {
        return NIMSDK.getFriendService().getFriendAccounts();
    }

    /**
     * 获得我的好友用户信息列表
     *
     * @param page     页码 从1  1 <= page
     * @param pageSize 每页大小  1 <= pageSize
     */
    public Single<List<UserInfo>> getMyFriendsUserInfos(final int page, final int pageSize) {
        // Bad arguments throw right away at call time, before any Single exists.
        if(page < 1) {
            throw new IllegalArgumentException("页码从1开始");
        }

        if(pageSize < 1) {
            throw new IllegalArgumentException("每页大小必须大于1 pageSize >= 1");
        }

        return Single.create(new SingleOnSubscribe<List<UserInfo>>() {
            @Override
            public void subscribe(final SingleEmitter<List<UserInfo>> emitter) throws Exception {
                // The account list is read at subscription time, on the io thread, not when the
                // method is called.
                List<String> list = getMyFriendsAccounts();
                if (list.size() < 1) {
                    emitter.onSuccess(new ArrayList<UserInfo>());
                    return;
                } else {
                    //处理分页
                    int begin = (page - 1) * pageSize;
                    int end = page * pageSize;
                    if(begin > list.size() - 1) {
                        emitter.onSuccess(new ArrayList<UserInfo>());
                        return;
                    }

                    end = end > list.size() ? list.size() : end;
                    final List<String> newList =  list.subList(begin, end);

                    // Accounts are joined with commas and no trailing comma, for example "a,b,c".
                    StringBuilder uids = new StringBuilder();

                    for (int i = 0; i < newList.size(); i++) {
                        uids.append(newList.get(i));
                        if (i < newList.size() - 1) {
                            uids.append(",");
                        }
                    }

                    // The inner request's outcome is forwarded to the outer emitter. A network
                    // error passes through, and a reply with isSuccess false becomes an error
                    // carrying the server's message.
                    api.getUserInfoListByUids(uids.toString())
                            .subscribe(new BiConsumer<UserListResult, Throwable>() {
                                @Override
                                public void accept(UserListResult listResult, Throwable throwable) throws Exception {
                                    if(throwable != null) {
                                        emitter.onError(throwable);
                                    } else {
                                        if(listResult.isSuccess()) {
                                            emitter.onSuccess(listResult.getData());
                                        } else {
                                            emitter.onError(new Throwable(listResult.getMessage()));
                                        }
                                    }
                                }
                            });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<String> getTipsList() {
        return tipsList;
    }

    public boolean hasCloseTips(String obj) {
        return tipsList.contains(obj);
    }

    public boolean isMyFriend(String account) {
        return NIMSDK.getFriendService().isMyFriend(account);
    }

    private interface Api {
        @GET("/user/list")
        Single<UserListResult> getUserInfoListByUids(@Query("uids") String uids);
    }

    /**
     * Java runs instance field initializers before the constructor body, so api is built as soon
     * as the instance is created.
     */
    private Api api = ApiServiceFactory.create(Api.class);
}
