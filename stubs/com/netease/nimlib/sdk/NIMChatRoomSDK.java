// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

public class NIMChatRoomSDK {
    public static ChatRoomService getChatRoomService() {
        return NIMServices.chatRoom();
    }
}
