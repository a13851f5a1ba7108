/*
 * Declares room settings operations: fetching room info by uid through a callback, updating room
 * info by uid or by room uid with an identity string, and loading setting tags for a type.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;

import io.reactivex.Single;

import java.util.List;

public interface IRoomSettingModel extends IModel {

    void requestRoomInfoFromService(final String uid, final HttpCallback<RoomInfo> callback);

    Single<RoomInfo> updateRoomInfo(String uid, String avatarUrl, String avatarRecUrl, String roomTitle, int roomDesc, long roomTag, String roomPwd, boolean isPermitRoom, int backgroudId);

    /**
     * Takes the same settings fields as updateRoomInfo, with roomUid and identity in place of the
     * String uid, and both emit a RoomInfo in a Single.
     */
    Single<RoomInfo> updateByAdmin(long roomUid, String identity, String avatarUrl, String avatarRecUrl, String roomTitle, int roomDesc, long roomTag, String roomPwd, boolean isPermitRoom, int backgroudId);

    Single<List<RoomSettingTabInfo>> requestTagAll(String type);
}
