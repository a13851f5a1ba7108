// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {
    private final String account;
    private final MemberType memberType;
    private final Map<String, Object> extension;
    private final String avatar;
    /**
     * Set when this object is built; the SDK gives the time the member entered the room.
     */
    private final long enterTime = System.currentTimeMillis();

    public ChatRoomMember(String account, String avatar, MemberType memberType, Map<String, Object> extension) {
        this.avatar = avatar;
        this.account = account;
        this.memberType = memberType;
        this.extension = extension;
    }

    public String getAccount() {
        return account;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getEnterTime() {
        return enterTime;
    }
}
