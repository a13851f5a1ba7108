/*
 * Declares one request for a room charm list, chosen by period, type, page and room id, emitted as
 * a ServiceResult wrapping RoomContributeDataInfo.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.Single;

public interface IRoomCharmModel extends IModel {

    public Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String period, int type, int page, String roomId);
}
