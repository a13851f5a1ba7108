package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.u;

/**
 * Contribution rankings. The first method returns a summary, the second one ranking chosen by type
 * and period.
 */
public interface IRoomContributeListModel extends IModel {

    public u<ServiceResult<RoomContributeDataInfo>> getRankingSummary();

    public u<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int rankingType, String period);
}
