// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL, ONLINE_NORMAL, GUEST
}
