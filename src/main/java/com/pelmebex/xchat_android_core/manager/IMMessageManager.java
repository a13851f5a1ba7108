/*
 * Eager singleton over the NIM message service: it reads the total unread count across all
 * sessions, and it removes an account's recent-contact entry for one-to-one (P2P) sessions only.
 */
package com.pelmebex.xchat_android_core.manager;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 单聊消息：未读数与最近会话
 */
public final class IMMessageManager {
    private static final IMMessageManager INSTANCE = new IMMessageManager();

    private IMMessageManager() {
    }

    public static IMMessageManager get() {
        return INSTANCE;
    }

    public int queryUnreadMsg() {
        return NIMSDK.getMsgService().getTotalUnreadCount();
    }

    public void deleteRecentContact(String account) {
        NIMSDK.getMsgService().deleteRecentContact2(account, SessionTypeEnum.P2P);
    }
}
