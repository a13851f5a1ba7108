// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib;

import com.netease.nimlib.auth.AuthServiceImpl;
import com.netease.nimlib.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.friend.FriendServiceImpl;
import com.netease.nimlib.session.MsgServiceImpl;
import com.netease.nimlib.team.TeamServiceImpl;
import com.netease.nimlib.user.UserServiceImpl;

/** The in-memory services, one of each for the process. */
public class NIMServices {
    private static final AuthServiceImpl AUTH = new AuthServiceImpl();
    private static final MsgServiceImpl MSG = new MsgServiceImpl();
    private static final FriendServiceImpl FRIEND = new FriendServiceImpl();
    private static final TeamServiceImpl TEAM = new TeamServiceImpl();
    private static final UserServiceImpl USER = new UserServiceImpl();
    private static final ChatRoomServiceImpl CHAT_ROOM = new ChatRoomServiceImpl();
    static final Object[] ALL = {AUTH, MSG, FRIEND, TEAM, USER, CHAT_ROOM};

    public static AuthServiceImpl auth() {
        return AUTH;
    }

    public static MsgServiceImpl msg() {
        return MSG;
    }

    public static FriendServiceImpl friend() {
        return FRIEND;
    }

    public static TeamServiceImpl team() {
        return TEAM;
    }

    public static UserServiceImpl user() {
        return USER;
    }

    public static ChatRoomServiceImpl chatRoom() {
        return CHAT_ROOM;
    }

    public static <T> T get(Class<T> clazz) {
        for (Object s : ALL) if (clazz.isInstance(s)) return clazz.cast(s);
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
