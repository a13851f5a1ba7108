// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk;

import com.netease.nimlib.NIMServices;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

public class NIMSDK {
    public static AuthService getAuthService() {
        return NIMServices.auth();
    }

    public static AuthServiceObserver getAuthServiceObserve() {
        return NIMServices.auth();
    }

    public static MsgService getMsgService() {
        return NIMServices.msg();
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return NIMServices.msg();
    }

    public static FriendService getFriendService() {
        return NIMServices.friend();
    }

    public static FriendServiceObserve getFriendServiceObserve() {
        return NIMServices.friend();
    }

    public static TeamService getTeamService() {
        return NIMServices.team();
    }

    public static UserService getUserService() {
        return NIMServices.user();
    }
}
