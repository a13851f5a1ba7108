/*
 * Declares two ranking requests that both emit a ServiceResult of RoomContributeDataInfo: a
 * summary with no arguments, and a single-room ranking chosen by ranking type and period.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.Single;

public interface IRoomContributeListModel extends IModel {

    public Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary();

    public Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int rankingType, String period);
}
