/*
 * Process-wide holder, reached through get(), for the voice room the user is in now: room info,
 * mic seats keyed by position, and ChatRoomMember lists. Role checks compare the logged-in uid
 * from AuthModel with the room owner's uid or with admin accounts. clearMembers drops only member
 * data, while release also forgets the room, the seats and leave mode.
 */
package com.pelmebex.xchat_android_core.manager;

import android.util.SparseArray;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 当前所在房间的数据：房间信息、麦序（位置 -> 麦上信息，房主位为 -1）和成员
 */
public final class AvRoomDataManager {
    private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();

    public RoomInfo mCurrentRoomInfo;
    /**
     * Keys are seat positions, not indices. Iterate with keyAt/valueAt as getMicPosition does.
     */
    public SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /** 离开模式：房主不在时保留 -1 号麦位 */
    public boolean isLeaveMode;
    /** 自己在房间内的成员信息 */
    public ChatRoomMember mOwnerMember;
    public ChatRoomMember mRoomCreateMember;
    public List<ChatRoomMember> mRoomFixedMemberList = new ArrayList<>();
    public List<ChatRoomMember> mRoomAllMemberList = new ArrayList<>();
    /**
     * Private and only grown by addAdminMember, which does not skip duplicates. isRoomAdmin needs
     * just one match.
     */
    private final List<ChatRoomMember> mRoomManagerList = new ArrayList<>();

    private AvRoomDataManager() {
    }

    public static AvRoomDataManager get() {
        return INSTANCE;
    }

    /**
     * Returns 0 when no room is set, as getRoomId also does, so 0 doubles as the no-room value.
     */
    public long getRoomUid() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getUid();
    }

    public long getRoomId() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getRoomId();
    }

    public boolean isShowGiftValue() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isShowGiftValue();
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == uid;
    }

    public boolean isRoomOwner() {
        return isRoomOwner(AuthModel.get().getCurrentUid());
    }

    public boolean isRoomAdmin() {
        // Accounts are compared as the decimal string of the uid, e.g. uid 1024 matches account
        // "1024".
        String account = String.valueOf(AuthModel.get().getCurrentUid());
        for (ChatRoomMember member : mRoomManagerList) {
            if (Objects.equals(member.getAccount(), account)) return true;
        }
        return false;
    }

    public boolean isManager() {
        return isRoomOwner() || isRoomAdmin();
    }

    public boolean isLeaveModeRoomOwner(long uid) {
        return isLeaveMode && isRoomOwner(uid);
    }

    public void addAdminMember(ChatRoomMember member) {
        mRoomManagerList.add(member);
    }

    /** 麦位，不在麦上时为 Integer.MIN_VALUE */
    public int getMicPosition(long uid) {
        String account = String.valueOf(uid);
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && Objects.equals(info.mChatRoomMember.getAccount(), account)) {
                // Returns the seat key, which can be -1 for the owner seat. That is why the
                // not-found value is Integer.MIN_VALUE rather than -1.
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return Integer.MIN_VALUE;
    }

    public boolean isOnMic(long uid) {
        return getMicPosition(uid) != Integer.MIN_VALUE;
    }

    public boolean isOwnerOnMic() {
        return isOnMic(AuthModel.get().getCurrentUid());
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        // Long.parseLong throws NumberFormatException for a non-numeric account. getMicPosition
        // then turns the number back into a string to match seats.
        int position = getMicPosition(Long.parseLong(account));
        return position == Integer.MIN_VALUE ? null : mMicQueueMemberMap.get(position);
    }

    public void clearMembers() {
        mOwnerMember = null;
        mRoomCreateMember = null;
        mRoomFixedMemberList.clear();
        mRoomAllMemberList.clear();
        mRoomManagerList.clear();
    }

    public void release() {
        // Member data goes first, then room, seats and leave mode. Afterwards isRoomOwner and
        // isOnMic return false and getRoomId returns 0.
        clearMembers();
        mCurrentRoomInfo = null;
        mMicQueueMemberMap.clear();
        isLeaveMode = false;
    }
}
