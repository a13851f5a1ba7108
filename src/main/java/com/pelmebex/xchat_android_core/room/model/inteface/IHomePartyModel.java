/*
 * Declares party room operations: listing normal chat room members, opening and closing
 * microphones, locking and unlocking mic positions, and updating the mic queue.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.Observable;

import java.util.List;

public interface IHomePartyModel extends IModel {

    /**
     * 获取列表成员
     */
    void loadNormalMembers(String orderTag, long walletLimit, int orderDirection, HttpCallback<List<ChatRoomMember>> callback);

    void closeMicroPhone(int micPosition,long uid,HttpCallback<String> callback);
    void openMicroPhone(int micPosition,long uid,HttpCallback<String> callback);

    /**
     * Only the unlock call returns an Observable, while lockMicroPhone reports through an
     * HttpCallback instead.
     */
    Observable<String> unLockMicroPhone(int micPosition, String roomId, String action);

    void lockMicroPhone(int micPosition, String roomId, String action, HttpCallback<String> callback);

    /**
     * Takes the mic position as a String and returns nothing, so callers get no result back
     * through this interface.
     */
    void updateMicQueue(String account, String micPosition, String action);

    void openOrCloseMicroPhone(int micPosition, int roomId, long account, String type, HttpCallback<String> callback);
}
