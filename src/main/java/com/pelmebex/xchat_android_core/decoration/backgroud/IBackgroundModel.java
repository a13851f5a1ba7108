/*
 * Contract for room background operations. Methods returning Single<String> resolve to a ready
 * message and signal failures as errors, while those returning ServiceResult hand back the server
 * reply unchecked and leave isSuccess to the caller. The buy, gift, use and cancel operations take
 * no uid, because the implementation supplies the signed-in user.
 */
package com.pelmebex.xchat_android_core.decoration.backgroud;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;

import io.reactivex.Single;

import java.util.List;

public interface IBackgroundModel extends IModel {


    /**
     * 背景列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgList(String uid, String page, String pageSize);

    /**
     * 可用列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String uid);

    /**
     * 购买接口
     */
    Single<String> buyBg(String backgroundId);

    /**
     * 赠送接口
     */
    Single<String> sendBg(String backgroundId, String targetUid);

    /**
     * 我的背包列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid);

    /**
     * 使用背景
     *
     * @param roomUid      在哪个房间
     * @param backgroundId 背景id
     */
    Single<ServiceResult<String>> userBg(String roomUid, String backgroundId);

    /**
     * 取消使用背景
     *
     * @param roomUid      在哪个房间
     * @param backgroundId 背景id
     */
    Single<ServiceResult<String>> cancelBg(String roomUid, String backgroundId);

}
