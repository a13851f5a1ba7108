/*
 * Declares two room ranking queries: a half-hour ranking emitted as one data object for a room id,
 * and a week-star ranking emitted as a list for a room uid.
 */
package com.pelmebex.xchat_android_core.room.model.inteface;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomRankWeekStarDataInfo;

import io.reactivex.Single;

import java.util.List;

public interface IRoomRankModel extends IModel {

    public Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long roomId);

    public Single<List<RoomRankWeekStarDataInfo>> getRoomRankWeekStarList(long roomUid);

}
