/*
 * Declares the room operations a model must provide: entering and leaving a chat room, fetching
 * room info, searching rooms and loading action dialogs. Each result comes back either through an
 * RxJava Observable or Single, or through an HttpCallback argument, as each method declares.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomResult;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface IAvRoomModel extends IModel {

    /**
     * Emits the NIM chat room entry result, and roomUid is an int here, while the other methods
     * take the room id as a String.
     */
    Observable<EnterChatRoomResultData> enterRoom(long micPosition, int reconnect, int roomUid, String pwd);

    void quitRoom(String roomId);

    void quitRoomForOurService(HttpCallback<String> httpCallback);

    Observable<ServiceResult<String>> quitUserRoom();

    void getNormalChatMember(String roomId, long walletLimit);

    void exitRoom2(final HttpCallback<RoomInfo> callback);

    void requestRoomInfoFromService(String roomId, final HttpCallback<RoomInfo> callback);

    Single<RoomInfo> requestRoomInfo(String roomId);

    /**
     * Wraps the RoomInfo in a ServiceResult, unlike requestRoomInfo, which emits the RoomInfo
     * alone.
     */
    Single<ServiceResult<RoomInfo>> userRoomIn(String roomId, long uid);

    Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String searchContent);

    Single<RoomResult> getUserRoom(long expUid);

    void getActionDialog(int uid, HttpCallback<List<ActionDialogInfo>> callback);
}
