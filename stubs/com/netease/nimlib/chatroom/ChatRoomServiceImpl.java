// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.chatroom;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.Result;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rooms with the members in them; in one process only the current account enters. */
public class ChatRoomServiceImpl implements ChatRoomService {
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();

    @Override
    public synchronized InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = SDKCache.getAccount();
        if (NIMServices.auth().getStatus() != StatusCode.LOGINED) return Result.fail(1000);
        Map<String, ChatRoomMember> members = rooms.get(data.getRoomId());
        if (members == null) rooms.put(data.getRoomId(), members = new LinkedHashMap<>());
        MemberType type = account.equals(data.getRoomId()) ? MemberType.CREATOR : MemberType.GUEST;
        NimUserInfo card = NIMServices.user().getUserInfo(account);
        ChatRoomMember me = new ChatRoomMember(account, card == null ? null : card.getAvatar(), type, data.getExtension());
        members.put(account, me);
        return Result.ok(new EnterChatRoomResultData(data.getRoomId(), me));
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members != null) members.remove(SDKCache.getAccount());
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Map<String, ChatRoomMember> members = rooms.get(message.getSessionId());
        ChatRoomMember me = members == null ? null : members.get(SDKCache.getAccount());
        if (me == null) {
            message.setStatus(MsgStatusEnum.fail);
            return Result.fail(404);
        }
        ((ChatRoomMessageImpl) message).extension = new ChatRoomMessageExtension(me.getExtension());
        message.setStatus(MsgStatusEnum.success);
        return Result.ok(null);
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> list = new ArrayList<>();
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members == null) return Result.ok(list);
        for (ChatRoomMember m : members.values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            if (type == MemberQueryType.GUEST ? !guest : guest) continue;
            if (type == MemberQueryType.GUEST && time > 0 && m.getEnterTime() >= time) continue;
            if (list.size() < limit) list.add(m);
        }
        return Result.ok(list);
    }
}
