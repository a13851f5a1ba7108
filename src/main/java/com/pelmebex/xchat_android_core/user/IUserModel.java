package com.pelmebex.xchat_android_core.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.user.bean.Evaluation;
import com.pelmebex.xchat_android_core.user.bean.Photo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.netease.nim.uikit.api.model.user.User;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户信息数据接口
 */
public interface IUserModel extends IModel {

    /**
     * 从缓存中查询当前登录的用户信息
     *
     * @return 当前登录的用户信息
     */
    @Nullable
    UserInfo getCacheLoginUserInfo();

    /**
     * 从缓存中获取用户信息
     *
     * @param uid 用户id
     */
    @Nullable
    UserInfo getCacheUserInfoByUid(long uid);

    /**
     * 缓存中获取用户信息
     *
     * @param uid         用户id
     * @param forceServer 此参数含义为：当缓存中有此用户的信息，是否需要拉取网络查询
     * @return 用户信息
     */
    UserInfo getCacheUserInfoByUid(long uid, boolean forceServer);

    /**
     * 缓存中获取用户信息的Map
     *
     * @return 用户信息Map
     */
    @NonNull
    LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList);

    /**
     * 从服务器获取昵称
     *
     * @param userInfoMap 传入的用户信息Map
     */
    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap);

    /**
     * Overload with an extra int argument; its meaning is defined by the implementation.
     */
    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap, int ii);

    /**
     * 从网易云，花椒，服务器获取用户信息
     *
     * @param uid
     * @param forceUpdate 如果服务器已经存在该用户的信息，是否需要再次从服务器拉取，true，从服务器拉取，false，服务器拉取时携带最新的修改时间，如果服务器没有最新的，则使用服务器返回的
     * @return
     */
    Single<UserInfo> getUserInfo(long uid, boolean forceUpdate);

    /**
     * 刷新首页的时候，拉取
     * 如果本地不是最新的，则去服务器拉取最新的
     */
    Single<UserInfo> updateCurrentUserInfo();

    /**
     * 获取登录的用户的信息，并且告诉服务器最新的用户信息是哪些项目的
     *
     * @return
     */
    Single<ServiceResult<UserInfo>> requestSelfUserInfo();

    /**
     * 获取用户信息
     *
     * @param uid
     * @return
     */
    Single<ServiceResult<UserInfo>> requestUserIndex(long uid);

    /**
     * 设置用户的性别
     *
     * @param gender 性别 0 女，1。男
     * @return
     */
    Single<String> updateUserGender(int gender);



    /**
     * 更新用户信息
     *
     * @param updateUserInfo 用户信息体，需要有的值：nick,city
     * @return
     */
    Single<String> updateUserInfo(@NonNull UserInfo updateUserInfo);

    /**
     * 更新用户信息
     * 利用 cachedUserInfo
     */
    Single<String> updateUserInfo();

    /**
     * 获取用户的组照
     * 缓存策略：从服务器拉取到后存入 个人 数据DB.
     *
     * @param uid 用户的ID
     * @return
     */
    Single<ServiceResult<List<Photo>>> requestPhotos(long uid);

    /**
     * 发送图片
     *
     * @param photo    图片的矩阵 7,7,176,176,287,287,446,446,572,572
     * @param filePath 上传的图片的路径
     * @return
     */
    Single<ServiceResult<String>> uploadPhotos(String photo, String filePath);

    /**
     * Takes an int uid, unlike the long uid used by the other methods.
     */
    Single<ServiceResult<String>> deletePhoto(int uid, int ecoimg_id);

    /**
     * 设置用户的头像地址
     *
     * @param url 头像地址
     * @return
     */
    Single<ServiceResult<String>> setUserPhotos(String url);

    /**
     * 获取用户的评价
     *
     * @param uid
     * @return
     */
    Single<ServiceResult<List<Evaluation>>> requestEvaluations(long uid);

    /**
     * 给用户评价
     *
     * @param uid
     * @param evaluationId 评论的内容的ID
     * @return
     */
    Single<ServiceResult<String>> evaluate(long uid, String evaluationId);

    /**
     * Emits a String message rather than a ServiceResult.
     */
    Single<String> setPrivacy(boolean privacy);

    /**
     * 设置组照排序
     *
     * @param ids 顺序
     * @return
     */
    Single<ServiceResult<String>> setPhotosOrder(int[] ids);

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    void saveUserInfo(UserInfo userInfo);

    /**
     * 请求用户信息
     *
     * @param uid
     * @return
     */
    Single<UserInfo> requestUserInfo(long uid);
    /**
     * Looks up users by account strings instead of numeric uids.
     */
    Single<List<User>> getUsersInfo(String[] accountList);

}
