/*
 * Declares the KTV operations: choosing, removing and switching songs in a room, turning KTV mode
 * on or off, reporting a faulty song, and paging through KTV rooms, hot songs and search results.
 * Every call returns an RxJava Single. Commands yield a String, and queries yield the
 * ServiceResult wrapper with its payload. KtvModel implements it and is reached through
 * KtvModel.get().
 */
package com.pelmebex.xchat_android_core.room.ktv;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.RoomMusicInfo;

import io.reactivex.Single;

import java.util.List;

public interface IKtvModel extends IModel {

    /**
     * 点歌
     * */
    Single<String> chooseMusic(int musicId, long uid, long roomUid);

    /**
     * 关闭KTV模式
     * */
    Single<String> closeKtvMode(long roomUid);

    /**
     * 删除房间内所有点歌
     * */
    Single<String> deleteRoomAllChooseMusic(long roomUid);

    /**
     * 删除该用户在房间内所有的点歌
     * */
    Single<String> deleteUserAllChooseMusic(long targetUid, long roomUid);

    /**
     * 删除该用户在房间内的点歌
     * */
    Single<String> deleteUserChooseMusic(int musicId ,long targetUid, long roomUid);

    /**
     * 获取正在K歌的房间列表
     * */
    Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int orderType, int page, int pageSize);

    /**
     * 获取指定房间的点歌列表
     * */
    Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid);

    /**
     * 歌曲库中 热门歌曲
     * */
    Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize);

    /**
     * 歌曲故障反馈
     * */
    Single<String> musicError(int musicId, long uid, String msg);

    /**
     * 开启KTV模式
     * */
    Single<String> openKtvMode(long roomUid);

    /**
     * Takes the same musicId, targetUid and roomUid triple as deleteUserChooseMusic and, like the
     * other commands, yields a String.
     */
    Single<String> popMusic(int musicId, long targetUid, long roomUid);

    /**
     * 搜索歌曲
     * */
    Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize);

    /**
     * 切歌
     * */
    Single<String> switchMusic(long roomUid);
}
