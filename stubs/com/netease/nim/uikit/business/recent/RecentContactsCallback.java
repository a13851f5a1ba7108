// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface RecentContactsCallback {
    void onRecentContactsLoaded(List<RecentContact> recentContacts);

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    void onContactIncome(RecentContact recent);

    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
