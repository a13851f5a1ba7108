/*
 * Routes incoming chat-room messages and room events to RxJava streams, and sends chat-room and
 * one-to-one messages through the NetEase IM SDK by wrapping its callbacks in RxJava Singles.
 * Incoming messages take one of two paths: addMessages feeds a PublishSubject that subscribers
 * read through getChatRoomMsgFlowable, and addMessagesImmediately puts them on the room-event
 * processor as event 3. Both paths drop messages while the current room has its screen closed.
 * Each publisher is created lazily under the class lock and shared through the single instance
 * held by Helper. The invite helpers send a custom P2P message, show a toast when the failure
 * message is "7101", and add the message to the local message list without waiting for the send
 * result.
 */
package com.pelmebex.xchat_android_core.manager;

import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.im.custom.bean.AudioInviteAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.VideoInviteAttachment;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.utils.ExtensionUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// 这个manager 管理聊天室消息的监听和房间事件的分发
public final class IMNetEaseManager {
    /**
     * Created lazily by getChatRoomMsgPublisher. A PublishSubject gives each subscriber only the
     * messages emitted after it subscribed.
     */
    private PublishSubject<ChatRoomMessage> msgProcessor;
    /**
     * Shared room-event stream. This class emits event 3 for immediate messages, 36 for queue info
     * and 11 for manager changes.
     */
    private PublishProcessor<RoomEvent> roomProcessor;
    /**
     * This class only creates and hands out this stream, so callers emit RelationShipEvents
     * through getRelationShipEventObservable.
     */
    private PublishProcessor<RelationShipEvent> relationShipProcessor;

    /**
     * The only instance is Helper.INSTANCE, which the JVM creates the first time get() loads the
     * holder class.
     */
    private IMNetEaseManager() {
    }

    public static IMNetEaseManager get() {
        return IMNetEaseManager.Helper.INSTANCE;
    }

    private PublishSubject<ChatRoomMessage> getChatRoomMsgPublisher() {
        if (msgProcessor == null) {
            // Double-checked creation under the class lock lets concurrent first callers share one
            // subject.
            synchronized (IMNetEaseManager.class) {
                if (msgProcessor == null) {
                    msgProcessor = PublishSubject.create();
                    msgProcessor.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return msgProcessor;
    }

    /**
     * for event
     *
     * @param message 聊天室消息
     */
    private void noticeReceiverMessage(ChatRoomMessage message) {
        // onNext on a PublishSubject with no subscribers discards the message.
        getChatRoomMsgPublisher().onNext(message);
    }

    /**
     * for event
     *
     * @param message 聊天室消息
     */
    private void noticeReceiverMessageImmediately(ChatRoomMessage message) {
        // Skips the message flowable, so room-event subscribers get the message in order with the
        // other room events.
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(3)
                .setChatRoomMessage(message));
    }

    /**
     * 添加消息
     *
     * @param message
     */
    public void addMessages(ChatRoomMessage message) {
        // With no current room, messages pass through. With a room whose screen is closed, they
        // are dropped before reaching any stream.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            return;
        }

        // RxJava 2 subjects reject null items, so a null message is ignored here instead of
        // causing an exception.
        if (message != null) {
            // 收到消息通知
            noticeReceiverMessage(message);
        }
    }

    /**
     * 添加消息
     *
     * @param message
     */
    public void addMessagesImmediately(ChatRoomMessage message) {
        // Uses the same closed-screen gate as addMessages.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            return;
        }

        if (message != null) {
            // 收到消息通知
            noticeReceiverMessageImmediately(message);
        }
    }

    //RoomEvent 的生产者
    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        // Uses the same lazy double-checked creation. The returned processor is used both to emit
        // and to subscribe.
        if (roomProcessor == null) {
            synchronized (IMNetEaseManager.class) {
                if (roomProcessor == null) {
                    roomProcessor = PublishProcessor.create();
                    roomProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return roomProcessor;
    }

    /**
     * 分发过程, 将 PublishSubject 的聊天室消息转为 Flowable
     *
     * @return
     */
    public Flowable<ChatRoomMessage> getChatRoomMsgFlowable() {
        // Each call builds a new chain over the shared subject. The unbounded buffer keeps a slow
        // main-thread subscriber from failing on backpressure.
        return getChatRoomMsgPublisher()
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public PublishProcessor<RelationShipEvent> getRelationShipEventObservable() {
        if (relationShipProcessor == null) {
            synchronized (IMNetEaseManager.class) {
                if (relationShipProcessor == null) {
                    relationShipProcessor = PublishProcessor.create();
                    relationShipProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return relationShipProcessor;
    }

    /**
     * 通知房间信息
     *
     * @param roomQueueInfo
     */
    public void noticeImNetReLogin(RoomQueueInfo roomQueueInfo) {
        // Event 36 carries the given RoomQueueInfo, which may be null.
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(36).setRoomQueueInfo(roomQueueInfo));
    }


    public void noticeManagerChange() {
        // Event 11 carries no payload.
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(11));
    }


    /**
     * 通知对方，你主动发起语音连麦
     *
     * @param account
     */
    public void sendAudioInviteMessage(String account) {
        AudioInviteAttachment invitedAttachment = new AudioInviteAttachment();
        // Builds a one-to-one custom message addressed to the given account.
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, invitedAttachment);
        message.setPushContent("邀请你主动发起语音连麦(请使用最新版本)");
        // Starts the send asynchronously. The empty error consumer after doOnError stops a failure
        // from being rethrown as an unhandled error.
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // sendMessage turns an SDK failure code into the exception message, so code
                    // 7101 arrives as the string "7101". Errors from onException carry their own
                    // message.
                    if (Objects.equals(throwable.getMessage(), "7101")) {
                        ToastUtils.show("已被对方拉黑，拒绝连麦。");
                    }
                })
                .subscribe(aBoolean -> {
                }, throwable -> {
                });

        // Runs right after the send starts, so the message appears in the list even if the send
        // later fails.
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }


    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend) {
        // Throws synchronously, before any Single exists, so a null message never reaches onError.
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }

        return Single.<ChatRoomMessage>create(emitter -> {

            // Reuses any existing local extension map, so keys already set on the message are
            // kept.
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }

            // Only when a cached login user exists are the nickname, avatar and other extension
            // fields added. Otherwise the map is sent as it was.
            UserInfo chatRoomMember = UserModel.get().getCacheLoginUserInfo();
            if (chatRoomMember != null) {
                localExtension.put("roomNickName", chatRoomMember.getNick());
                localExtension.put("roomAvatar", chatRoomMember.getAvatar());
                ExtensionUtils.setupExtension(localExtension, chatRoomMember);
            }

            message.setLocalExtension(localExtension);
            // The same map object becomes both the local and the remote extension.
            message.setRemoteExtension(localExtension);
            NIMChatRoomSDK.getChatRoomService().sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    emitter.onSuccess(message);
                }

                @Override
                public void onFailed(int code) {
                    // Unlike sendMessage, the message has a prefix: failure code 5 becomes "错误码:
                    // 5".
                    emitter.onError(new Exception("错误码: " + code));
                }

                @Override
                public void onException(Throwable exception) {
                    emitter.onError(exception);
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送 单聊消息
     *
     * @param iMMessage 消息对象
     * @return
     */
    public Single<Boolean> sendMessage(IMMessage iMMessage) {
        // Single.create runs this body once per subscription, so each subscriber triggers its own
        // send.
        return Single.create(emitter -> {
            NIMSDK.getMsgService().sendMessage(iMMessage, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    emitter.onSuccess(true);
                }

                @Override
                public void onFailed(int code) {
                    // Code 7101 becomes the exception message "7101", which the invite helpers
                    // compare against.
                    emitter.onError(new Exception(code + ""));
                }

                @Override
                public void onException(Throwable exception) {
                    emitter.onError(exception);
                }
            });
        });
    }


    /**
     * Adapts the Single to a callback that may be null. Every failure is reported with code 0 and
     * the throwable's message.
     */
    public void sendChatRoomMessage(ChatRoomMessage message, HttpCallback<ChatRoomMessage> callback) {
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe((chatRoomMessage, throwable) -> {
                    if (callback != null) {
                        if (throwable == null) {
                            // Passes the argument message, which is the same object the Single
                            // emits.
                            callback.onSuccess(message);
                        } else {
                            callback.onFail(0, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 通知对方，你主动发起视频连麦
     *
     * @param account
     */
    public void sendVideoInviteMessage(String account) {
        VideoInviteAttachment invitedAttachment = new VideoInviteAttachment();
        // Builds a one-to-one custom message with the video invite attachment.
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, invitedAttachment);
        message.setPushContent("邀请你主动发起视频(请使用最新版本)");
        // Sends and handles errors the same way as sendAudioInviteMessage, with a video-specific
        // toast for "7101".
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (Objects.equals(throwable.getMessage(), "7101")) {
                        ToastUtils.show("已被对方拉黑，拒绝视频。");
                    }
                })
                .subscribe(aBoolean -> {
                }, throwable -> {
                });

        // Like the audio invite, this adds the message to the list before the send result is
        // known.
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    private static final class Helper {
        private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();
    }
}
