// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.model.user.User;
import com.netease.nim.uikit.api.model.user.UserInfoManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Names and states of users from the app's UserInfoManager, whose keys are the numeric accounts. */
public class UserInfoHelper {
    public static User getUser(String account) {
        try {
            return account == null ? null : UserInfoManager.get().getUserInfo(Long.parseLong(account));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The nick, or "" while the user is not known yet. */
    public static String getUserDisplayName(String account) {
        User user = getUser(account);
        return user == null || user.nick == null ? "" : user.nick;
    }

    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        return getUserDisplayName(account);
    }

    public static boolean isUserOnline(String account) {
        User user = getUser(account);
        return user != null && user.online;
    }
}
