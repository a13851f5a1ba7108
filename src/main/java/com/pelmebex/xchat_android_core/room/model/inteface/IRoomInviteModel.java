package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.u;

import java.util.List;

/**
 * Loads room members one page at a time for inviting.
 */
public interface IRoomInviteModel extends IModel {

    u<List<ChatRoomMember>> getPageMembers(int page, long roomId);

}
