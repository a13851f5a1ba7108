/*
 * Declares one paged query that emits a list of NIM chat room members for the given page and room
 * id.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.Single;

import java.util.List;

public interface IRoomInviteModel extends IModel {

    Single<List<ChatRoomMember>> getPageMembers(int page, long roomId);

}
