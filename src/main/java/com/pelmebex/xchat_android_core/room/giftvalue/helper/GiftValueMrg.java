/*
 * Keeps the gift value shown on each mic seat of the current room in step with the server and with
 * other clients. Values come from server pushes, from GiftValueModel.getAll fetches, or from
 * RoomGiftValue chat room messages. Each path turns the uid/value list into a uid-keyed map and
 * writes it into the giftValueData of the seats in AvRoomDataManager's mMicQueueMemberMap. A time
 * version held by GiftValueModel lets some paths drop updates older than the last one applied. Mic
 * up, down and kick events zero a seat locally and sometimes tell the server, and many entry
 * points return at once when gift value display is off.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.im.custom.bean.RoomGiftValueAttachment;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.room.giftvalue.GiftValueModel;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.GiftValueCommonUpdate;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.pelmebex.xchat_android_core.utils.net.DontWarnObserver;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.DateParser;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GiftValueMrg {

    /**
     * Returns the one instance held by the nested holder class, which the JVM creates on first
     * use.
     */
    public static GiftValueMrg get() {
        return Helper.INSTANCE;
    }

    // 重连通知的时间
    private long reConnectTimeFlag = 0;

    private static final class Helper {
        public static final GiftValueMrg INSTANCE = new GiftValueMrg();
    }

    /**
     * Applies a server-pushed update and returns quietly on null input, display off, no seat map,
     * an empty list or a stale stamp. An equal stamp is accepted here (stored 100, incoming 100
     * applies, 99 is dropped). updateAllMicGiftValue only touches seats that already have
     * giftValueData.
     */
    public void updateMicQueueCharm(GiftValueCommonUpdate response) {
        if (response == null) {
            return;
        }
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        if (AvRoomDataManager.get().mMicQueueMemberMap == null) {
            return;
        }
        RoomGiftValue roomGiftValue = response.getRoomGiftValue();
        if (roomGiftValue == null || CollectionUtils.isEmpty(roomGiftValue.getGiftValueVos())) {
            return;
        }
        if(roomGiftValue.getCurrentTime() < GiftValueModel.get().getCurrentTimeVersion()){
            // 丢掉过期数据
            return;
        }
        // Stores the stamp before applying, so a later push with an older stamp is rejected.
        GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        updateAllMicGiftValue(roomGiftValue.getGiftValueVos());
    }

    /**
     * Fetches all values and applies them locally first. The filter empties the result when
     * forceUpdate is false, and toSingle on an empty Maybe signals NoSuchElementException, so the
     * error branch logs it and no message is broadcast. Only forced calls reach
     * sendRoomGiftValueMsg.
     */
    @SuppressLint("CheckResult")
    public void updateRoomGiftValue(boolean forceUpdate) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        GiftValueModel.get().getAll()
                .doOnSuccess(this::updateAllMicGiftValueByMsg)
                .filter(it -> forceUpdate)
                .toSingle()
                .subscribe(this::sendRoomGiftValueMsg, throwable -> Logger.d("updateRoomGiftValue, " + throwable.getMessage()));
    }

    /**
     * The forced path needs a strictly newer stamp (stored 100, incoming 100 is dropped). The
     * other path records the incoming stamp whatever its value. Both go on to apply the data,
     * which sets the version again.
     */
    public void updateRoomGiftValue(RoomGiftValue roomGiftValue, boolean forceUpdate) {
        if (roomGiftValue == null) {
            return;
        }
        if (forceUpdate) {
            if(roomGiftValue.getCurrentTime() <= GiftValueModel.get().getCurrentTimeVersion()){
                // 时间戳不是最新，丢掉
                return;
            }
            GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        }else{
            GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        }
        // 接口数据都要更新
        updateAllMicGiftValueByMsg(roomGiftValue);
    }

    /**
     * Zeroes seats that have giftValueData but no member, except seat -1 in leave mode, which
     * takes the room owner's value. It never creates giftValueData.
     */
    private void updateAllMicGiftValue(List<IndexGiftValue> indexGiftValues) {
        if (CollectionUtils.isEmpty(indexGiftValues)) {
            return;
        }
        // A uid repeated in the list keeps its last value, since put replaces the earlier entry.
        LongSparseArray<Long> valuesMap = new LongSparseArray<>();
        for (IndexGiftValue indexGiftValue : indexGiftValues) {
            valuesMap.put(indexGiftValue.getUid(), indexGiftValue.getGiftValue());
        }
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            int mPosition = mMicQueueMemberMap.keyAt(i);
            if (roomQueueInfo != null && roomQueueInfo.giftValueData != null) {
                if (roomQueueInfo.mChatRoomMember == null) {
                    if(mPosition == -1 && AvRoomDataManager.get().isLeaveMode){
                        // 离开模式的房主在-1号位
                        roomQueueInfo.giftValueData.updateValue(valuesMap.get(AvRoomDataManager.get().getRoomUid(), 0L));
                    }else{
                        roomQueueInfo.giftValueData.updateValue(0L);
                    }
                } else {
                    long uid = DateParser.toLong(roomQueueInfo.mChatRoomMember.getAccount());
                    // A seated uid missing from the list shows 0.
                    long charmValue = valuesMap.get(uid, 0L);
                    roomQueueInfo.giftValueData.updateValue(charmValue);
                }
            }
        }
    }

    /**
     * Only informs the server; the local seat value is left for later updates to fill in.
     */
    public void requestUpMic(int mPosition, String account) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        if (!TextUtils.isEmpty(account)) {
            GiftValueModel.get().upMic(DateParser.toLong(account), mPosition).subscribe();
        }
    }

    /**
     * Only informs the server and leaves the local seat value alone. The account must be numeric
     * here because it goes through Long.parseLong, whereas requestUpMic uses DateParser.toLong.
     */
    public void requestDownMic(int mPosition, String account) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        // 离开模式的房主不请求下麦
        if (!TextUtils.isEmpty(account) && !AvRoomDataManager.get().isLeaveModeRoomOwner(Long.parseLong(account))) {
            GiftValueModel.get().downMic(mPosition, account).subscribe();
        }
    }

    // 被踢下麦
    public void handleDownCrowdedMic(int mPosition, String account) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        // The seat is zeroed for any kicked account, before the check below.
        updateByPos(mPosition, 0);
        // A null account never matches, so no server call is made.
        if (Objects.equals(account, String.valueOf(AuthModel.get().getCurrentUid()))) {
            // 只有自己被踢时才通知服务器
            GiftValueModel.get().downMic(mPosition, String.valueOf(AuthModel.get().getCurrentUid())).subscribe();
        }
    }

    /**
     * Local-only counterpart of handleDownCrowdedMic: it zeroes the seat and never calls the
     * server.
     */
    public void handleDownMic(int mPosition, String account) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        // 离开模式下-1号位不清0
        if(AvRoomDataManager.get().isLeaveMode && mPosition == -1){
            return;
        }
        // 下麦清0，不调用下麦接口
        updateByPos(mPosition, 0);
    }

    /**
     * Writes one seat's value. It does nothing when the map, the seat or its giftValueData is
     * missing, and never creates giftValueData. It has no display check, so callers gate it.
     */
    public void updateByPos(int mPosition, long value) {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(mPosition);
        if (roomQueueInfo == null) {
            return;
        }
        if (roomQueueInfo.giftValueData == null) {
            return;
        }
        roomQueueInfo.giftValueData.updateValue(value);
    }

    /**
     * For every seat that has giftValueData, detaches the observer and resets the value to 0.
     * Empty seats are skipped, and there is no display check.
     */
    public void clearObsever() {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo != null && roomQueueInfo.giftValueData != null) {
                roomQueueInfo.giftValueData.removeObserver();
                roomQueueInfo.giftValueData.updateValue(0L);
            }
        }
    }

    /**
     * Reads the display flag once and pushes it to every seat's show holder. It resets the value
     * holder to 0 on both open and close, so after opening, values must come from another update.
     */
    public void openOrCloseGiftValue() {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        int size = mMicQueueMemberMap.size();
        boolean open = AvRoomDataManager.get().isShowGiftValue();
        for (int i = 0; i < size; i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo != null && roomQueueInfo.giftValueData != null) {
                roomQueueInfo.giftValueData.getLdShow().setValue(open);
                roomQueueInfo.giftValueData.getLdValue().setValue(0L);
            }
        }
    }

    /**
     * Debounces on wall-clock time: with accepted calls at 10000 and 15000, a call at 13000 is
     * ignored (3000 < 5000). The flag is set when the call is accepted, not when the fetch ends.
     * After a 5-second wait on the main thread it fetches and applies all values, and broadcasts
     * them when asked, without checking the display flag.
     */
    @SuppressLint("CheckResult")
    public void handleReconnect(final boolean isNeedNoticeOthers) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - reConnectTimeFlag < 5000) {
            return;
        }
        reConnectTimeFlag = currentTime;
        Single.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The room may have been left during the 5-second wait.
                        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                            return;
                        }
                        GiftValueModel.get().getAll().subscribe(new DontWarnObserver<RoomGiftValue>() {
                            @Override
                            public void acceptThrowable(RoomGiftValue roomGiftValue, Throwable throwable) {
                                super.acceptThrowable(roomGiftValue, throwable);
                                // updateAllMicGiftValueByMsg returns early when roomGiftValue is
                                // null.
                                updateAllMicGiftValueByMsg(roomGiftValue);
                                if (!isNeedNoticeOthers){
                                    return;
                                }
                                RoomGiftValueAttachment attachment = new RoomGiftValueAttachment();
                                attachment.setRoomGiftValue(roomGiftValue);
                                // Addressed to the current room id as a string; the send result is
                                // ignored in both callbacks.
                                ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), attachment);
                                IMNetEaseManager.get().sendChatRoomMessage(message, new HttpCallback<ChatRoomMessage>() {
                                    @Override
                                    public void onSuccess(ChatRoomMessage param) {

                                    }

                                    @Override
                                    public void onFail(int code, String errorMsg) {

                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Wraps the values in a custom attachment and sends them to the current room; only failures
     * are logged.
     */
    public void sendRoomGiftValueMsg(RoomGiftValue roomGiftValue) {
        if(!AvRoomDataManager.get().isShowGiftValue()){
            return;
        }
        RoomGiftValueAttachment attachment = new RoomGiftValueAttachment();
        attachment.setRoomGiftValue(roomGiftValue);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), attachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new HttpCallback<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage param) {
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Logger.d("onFail, " + code + ", " + errorMsg);
            }
        });
    }

    /**
     * Differs from updateAllMicGiftValue: it creates missing giftValueData for occupied seats,
     * leaves empty seats untouched and sets the version without comparing. Example: with values
     * {1001:500, 2002:30}, member 1001 shows 500, member 3003 shows 0, and leave-mode seat -1 with
     * owner 2002 shows 30.
     */
    public void updateAllMicGiftValueByMsg(RoomGiftValue roomGiftValue) {
        if (roomGiftValue == null) {
            return;
        }
        List<IndexGiftValue> indexGiftValues = roomGiftValue.getGiftValueVos();
        if (CollectionUtils.isEmpty(indexGiftValues)) {
            return;
        }
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        // Set only after the null and empty checks, so an empty list never moves the version.
        GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());

        LongSparseArray<Long> valuesMap = new LongSparseArray<>();
        for (IndexGiftValue indexGiftValue : indexGiftValues) {
            valuesMap.put(indexGiftValue.getUid(), indexGiftValue.getGiftValue());
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo == null) {
                continue;
            }
            // 更新普通麦位的数据
            int mPosition = mMicQueueMemberMap.keyAt(i);
            if (roomQueueInfo.mChatRoomMember != null) {
                long uid = DateParser.toLong(roomQueueInfo.mChatRoomMember.getAccount());
                // 数据未初始化时先创建
                if (roomQueueInfo.giftValueData == null) {
                    roomQueueInfo.giftValueData = new GiftValueData();
                }
                long charmValue = valuesMap.get(uid, 0L);
                roomQueueInfo.giftValueData.updateValue(charmValue);
            }
            // Runs even when seat -1 has a member, so in leave mode the owner's value overwrites
            // the member's.
            if(mPosition == -1 && AvRoomDataManager.get().isLeaveMode){
                // 更新离开模式房主的数据
                if (roomQueueInfo.giftValueData == null) {
                    roomQueueInfo.giftValueData = new GiftValueData();
                }
                long uid = AvRoomDataManager.get().getRoomUid();
                long charmValue = valuesMap.get(uid, 0L);
                roomQueueInfo.giftValueData.updateValue(charmValue);
            }
        }
    }
}
