/*
 * Declares chat room member queries that each emit a List of NIM ChatRoomMember in a Single, plus
 * a countdown whose result arrives as one String.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.Single;

import java.util.List;

public interface IRoomBaseModel extends IModel {

    /**
     * Only the guest query takes a ts argument next to the limit.
     */
    Single<List<ChatRoomMember>> queryGuestList(int limit, long ts);

    Single<List<ChatRoomMember>> queryNormalList(int limit);

    Single<List<ChatRoomMember>> queryOnlineList(int limit);

    Single<String> startCountdown(int countdown);

}
