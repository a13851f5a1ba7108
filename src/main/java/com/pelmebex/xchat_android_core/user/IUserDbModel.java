/*
 * Declares reading and writing a detailed UserInfo in local storage by uid; UserDbModel implements
 * it with Realm.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public interface IUserDbModel extends IModel {
    /**
     * 查询 用户信息
     *
     * @param uid
     */
    UserInfo queryDetailUserInfo(long uid);

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    void saveDetailUserInfo(UserInfo userInfo);

}
