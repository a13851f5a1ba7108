// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.MessageImpl;

public class ChatRoomMessageImpl extends MessageImpl implements ChatRoomMessage {
    ChatRoomMessageExtension extension;

    public ChatRoomMessageImpl(String roomId, MsgTypeEnum type) {
        super(roomId, SessionTypeEnum.ChatRoom, type);
    }

    @Override
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }
}
