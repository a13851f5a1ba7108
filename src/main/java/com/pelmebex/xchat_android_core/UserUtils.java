/*
 * Static shortcuts to the current uid, cached profile fields and the current room, each read from
 * the singleton models on every call; they return 0 or an empty string when the cached user or
 * room is absent.
 */
package com.pelmebex.xchat_android_core;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public class UserUtils {

    public static long getUserUid() {
        return AuthModel.get().getCurrentUid();
    }

    public static UserInfo getUserInfo() {
        return UserModel.get().getCacheLoginUserInfo();
    }

    public static double getVideoPrice() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? 0 : userInfo.realmGet$videoPrice();
    }

    public static int getGender() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? 0 : userInfo.getGender();
    }

    public static long getCurrentRoomId(){
        // A null current room gives 0 for both the room id and the room uid.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null){
            return 0;
        }
        return AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
    }

    public static long getCurrentRoomUid(){
        if (AvRoomDataManager.get().mCurrentRoomInfo == null){
            return 0;
        }
        return AvRoomDataManager.get().mCurrentRoomInfo.getUid();
    }

    public static String getShareCode() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.realmGet$shareCode();
    }

    /**
     * Changes only the cached user object, and does nothing when no login user is cached.
     */
    public static void setShareCode(String shareCode) {
        UserInfo userInfo = getUserInfo();
        if(userInfo !=null)
            userInfo.realmSet$shareCode(shareCode);
    }
}
