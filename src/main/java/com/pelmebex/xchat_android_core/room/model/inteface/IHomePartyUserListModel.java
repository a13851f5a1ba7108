/*
 * Declares operations that emit an online member list in a Single, either by loading a page for a
 * room or by applying a member change to the userList the caller passes in.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.room.bean.OnlineChatMember;

import io.reactivex.Single;

import java.util.List;

public interface IHomePartyUserListModel extends IModel {

    Single<List<OnlineChatMember>> getPageMembers(int page, long roomId, List<OnlineChatMember> userList, boolean isAscend);

    Single<List<OnlineChatMember>> onMemberInRefreshData(String account, int eventType, List<OnlineChatMember> userList);

    /**
     * The change-based calls take an account or user id and a flag or event type, and this
     * interface does not fix whether the emitted list is the one passed in.
     */
    Single<List<OnlineChatMember>> onUpdateMemberManager(String userId, boolean manager, List<OnlineChatMember> userList);

    Single<List<OnlineChatMember>> onMemberDownUpMic(String account, boolean bUpMic,List<OnlineChatMember> userList);

    Single<List<OnlineChatMember>> getOnLinePageMembers(int page, long roomId, List<OnlineChatMember> userList, boolean isAscend);

}
