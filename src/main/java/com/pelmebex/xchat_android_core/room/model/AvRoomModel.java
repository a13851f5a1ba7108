/*
 * Handles a user's time in a voice room, joining both the NetEase chat room and the app's own
 * backend. enterRoom() joins the SDK chat room with the current user's profile in the join
 * extension. exitRoom2() leaves in a fixed order: it gives up a gift-mode mic seat, records
 * statistics, tells the backend, publishes a room event, reports success to the caller, and
 * finally exits the SDK room and releases AvRoomDataManager. The other methods wrap backend calls
 * from RoomBaseModel.Api, switching threads, and read or fill the room state shared through
 * AvRoomDataManager.
 */
package com.pelmebex.xchat_android_core.room.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RoomEvent;
import com.pelmebex.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomResult;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;
import com.pelmebex.xchat_android_core.room.event.RoomInfoEvent;
import com.pelmebex.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.pelmebex.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.pelmebex.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.utils.ExtensionUtils;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AvRoomModel extends RoomBaseModel implements IAvRoomModel {

    /**
     * Created eagerly when the class loads, so get() normally returns this instance without
     * entering the synchronized block.
     */
    private static volatile AvRoomModel instance = new AvRoomModel();

    public static AvRoomModel get() {
        if (instance == null) {
            synchronized (AvRoomModel.class) {
                if (instance == null) {
                    instance = new AvRoomModel();
                }
            }
        }
        return instance;
    }


    /**
     * 进入网易云房间
     */
    @Override
    public Observable<EnterChatRoomResultData> enterRoom(long uid, int requestMode, int fromWhereType, String workAuthor) {
        // Runs when subscribed: it builds the join request for room uid and turns the SDK callback
        // into one onNext followed by onComplete, or an error.
        return Observable.<EnterChatRoomResultData>create(emitter -> {
            EnterChatRoomData data = new EnterChatRoomData(String.valueOf(uid));
            long currentUid = AuthModel.get().getCurrentUid();
            final UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(currentUid, false);
            // The join extension needs the current user's cached profile, so without it the join
            // fails before any SDK call is made.
            if (userInfo == null) {
                emitter.onError(new Throwable("userInfo is null"));
                return;
            }

            // The extension map is keyed by the current uid as a string; its value is the user's
            // profile map plus fromType and workAuthor.
            Map<String, Object> ext = new HashMap<>(1);
            Map<String, Object> nickAvatarValInfo = userInfo.toMap(ExtensionUtils.setupExtension(ext, userInfo), userInfo);
            nickAvatarValInfo.put("fromType", fromWhereType);
            nickAvatarValInfo.put("workAuthor", workAuthor);
            if (nickAvatarValInfo.size() > 0) {
                ext.put(String.valueOf(currentUid), nickAvatarValInfo);
            }
            if (ext.size() > 0) {
                data.setExtension(ext);
            }
            NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(data, requestMode).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData result) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int code) {
                    // The SDK's numeric failure code becomes the Throwable message, so a failure
                    // code of 404 reaches subscribers as the message "404".
                    emitter.onError(new Throwable(String.valueOf(code)));
                }

                @Override
                public void onException(Throwable exception) {
                    emitter.onError(exception);
                }
            });
        }).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation());
    }

    @SuppressLint("CheckResult")
    @Override
    public void exitRoom2(HttpCallback<RoomInfo> callback) {
        // Without a current room there is nothing to leave: the callback gets code 0 and neither
        // the backend nor the SDK is contacted.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        long uid = AuthModel.get().getCurrentUid();
        if (roomInfo == null) {
            if (null != callback) {
                callback.onFail(0, "退出房间 RoomInfo = null 没有房间信息");
            }
            return;
        }

        //礼物模式退房时，处理当前用户是否在麦上
        if (AvRoomDataManager.get().isShowGiftValue()) {
            // In gift-value mode, a user still holding a mic seat gives up the seat at their own
            // position before leaving.
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                int mPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid());
                GiftValueMrg.get().requestDownMic(mPosition, String.valueOf(AuthModel.get().getCurrentUid()));
            }
        }

        String roomId = String.valueOf(roomInfo.getRoomId());

        // Only the room owner (room uid equals current uid) ends the open-room statistic and, for
        // rooms whose type is not 3, asks the backend to close the room. The outcome of that
        // request is only logged.
        if (roomInfo.getUid() == uid) {
            Map<String, String> map1 = new HashMap<>(2);
            map1.put("roomType", roomInfo.getType() + "");
            map1.put("roomUid", roomInfo.getUid() + "");
            StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_OPENROOM, "开房", map1);

            if (roomInfo.getType() != 3) {
                // 通知后台退出房间
                quitRoomForOurService(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.e("通知服务端退出房间成功:" + data);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        Logger.e("通知服务端退出房间失败:" + error);
                    }
                });
            }
        }

        // Every exit, owner or not, ends the enter-room statistic, tagged with the room owner's
        // uid.
        Map<String, String> map = new HashMap<>(1);
        map.put("roomUid", roomInfo.getUid() + "");
        StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ENTERROOM, "进入房间", map);

        // Listeners on the chat-room event stream get event 20 with the room being left, before
        // the SDK room is exited.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(20)
                .setRoomInfo(roomInfo));

        // The caller hears success here, before the backend quit request completes and before the
        // SDK exit runs, so a later backend failure is only logged.
        if (null != callback) {
            callback.onSuccess(roomInfo);
        }

        // quitUserRoom() reads the current room info when it is called, so it has to be called
        // here, before quitRoom() releases AvRoomDataManager on the last line.
        quitUserRoom().subscribe(new DisposableObserver<ServiceResult<String>>() {
            @Override
            public void onError(Throwable e) {
                Logger.e("quitUserRoom 通知服务端退出房间失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ServiceResult<String> variable) {
                if (null != variable) {
                    if (variable.isSuccess()) {
                        Logger.e("quitUserRoom 通知服务端退出房间成功:" + variable);
                    } else {
                        Logger.e("quitUserRoom 通知服务端退出房间失败:" + variable);
                    }
                }
            }
        });

        // Uses the room id captured at the start, so the SDK exit targets the room that was
        // current when exitRoom2 began.
        quitRoom(roomId);
    }

    @Override
    public void getActionDialog(int type, HttpCallback<List<ActionDialogInfo>> httpCallback) {
        // execute() delivers the result to httpCallback after the request runs on the io scheduler
        // and the result is moved to the main thread.
        execute(mRoomService.getActionDialog(String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), httpCallback);
    }

    @Override
    public void getNormalChatMember(String roomUid, long currentUid) {
        // Fetches at most 500 fixed members of the given room, starting from time 0 (the first
        // page), and rebuilds the shared member state from them.
        NIMChatRoomSDK.getChatRoomService()
                .fetchRoomMembers(roomUid,
                        MemberQueryType.NORMAL,
                        0,
                        500)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int i, List<ChatRoomMember> list, Throwable throwable) {
                        // A null or empty list returns early, so the member state already held in
                        // AvRoomDataManager is left as it was.
                        if (CollectionUtils.isEmpty(list)) {
                            return;
                        }

                        // The manager's member state is cleared before the loop and the addAll
                        // calls below refill it.
                        AvRoomDataManager.get().clearMembers();
                        for (ChatRoomMember member : list) {
                            // Member accounts are strings, so the current uid is turned into a
                            // string before it is compared.
                            if (Objects.equals(member.getAccount(), String.valueOf(currentUid))) {
                                AvRoomDataManager.get().mOwnerMember = member;
                            }

                            if (member.getMemberType() == MemberType.ADMIN) {
                                AvRoomDataManager.get().addAdminMember(member);
                            }

                            if (member.getMemberType() == MemberType.CREATOR) {
                                AvRoomDataManager.get().mRoomCreateMember = member;
                            }
                        }
                        // The whole list, admins and creator included, is appended to both the
                        // fixed-member list and the all-member list.
                        AvRoomDataManager.get().mRoomFixedMemberList.addAll(list);
                        AvRoomDataManager.get().mRoomAllMemberList.addAll(list);
                        // 通知管理列表发生变化
                        IMNetEaseManager.get().noticeManagerChange();
                        Logger.e("进入房间获取固定成员成功,人数:" + list.size());
                    }
                });
    }

    @Override
    public Single<RoomResult> getUserRoom(long uid) {
        return mRoomService.getUserRoom(String.valueOf(uid)).compose(RxHelper.handleSchedulers());
    }

    @Override
    public void quitRoom(String roomId) {
        // With an empty room id both steps are skipped, including the release of
        // AvRoomDataManager.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
        AvRoomDataManager.get().release();
    }

    @Override
    public void quitRoomForOurService(HttpCallback<String> httpCallback) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // Sends the current uid and login ticket to the room/close endpoint; the callback runs on
        // the main thread.
        execute(mRoomService.quiteRoomForOurService(uid, ticket)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), httpCallback);
    }

    @Override
    public Observable<ServiceResult<String>> quitUserRoom() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // The room owner's uid is read from the current room info when the method is called, not
        // when the Observable is subscribed.
        String roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        return mRoomService.quitUserRoom(uid, ticket, roomUid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RoomInfo> requestRoomInfo(String roomId) {
        // Unlike requestRoomInfoFromService, this returns the RoomInfo itself after handleBeanData
        // and publishes no event.
        return mRoomService.getRoomInfo(roomId)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void requestRoomInfoFromService(String uid, HttpCallback<RoomInfo> callback) {
        // Uses page type 0 for the RoomInfoEvent that a successful lookup publishes.
        requestRoomInfoFromService(uid, 0, callback);
    }

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String key) {
        return mRoomService.roomSearch(key).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomUid) {
        // Calls the userroom/in endpoint with the current login ticket added; the result is
        // delivered on the main thread.
        return mRoomService.userRoomIn(uid, AuthModel.get().getTicket(), String.valueOf(roomUid))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取房间信息，成功后发送 RoomInfoEvent
     */
    public void requestRoomInfoFromService(String uid, int pageType, HttpCallback<RoomInfo> callback) {
        // A response that takes longer than 10 seconds turns into a timeout error on the callback
        // path.
        execute(mRoomService.getRoomInfo(uid)
                .timeout(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<RoomResult>() {
                    @Override
                    public void accept(RoomResult roomResult) throws Exception {
                        if (roomResult != null && roomResult.isSuccess() && roomResult.getData() != null) {
                            EventBus.getDefault().post(new RoomInfoEvent(pageType, roomResult.getData()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }
}
