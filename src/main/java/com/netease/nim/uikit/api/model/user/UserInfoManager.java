/*
 * Keeps one process-wide in-memory map from user id to User. Saving a user replaces any earlier
 * entry with the same uid, and a lookup for an unknown uid returns null.
 */
package com.netease.nim.uikit.api.model.user;

import android.util.LongSparseArray;

public class UserInfoManager {

    /**
     * The nested holder class creates the single instance only when get() first touches it, and
     * class initialization runs that creation once.
     */
    private static final class Helper {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager get() {
        return Helper.INSTANCE;
    }

    private LongSparseArray<User> mUserInfoArray = new LongSparseArray<>();

    public User getUserInfo(long uid) {
        int index = mUserInfoArray.indexOfKey(uid);
        if (index >= 0 && index < mUserInfoArray.size()) {
            return mUserInfoArray.get(uid);
        }
        return null;
    }

    public void saveUserInfo(User user) {
        // A null user is ignored and leaves the map unchanged.
        if (user == null) {
            return;
        }
        int index = mUserInfoArray.indexOfKey(user.uid);
        if (index >= 0) {
            mUserInfoArray.removeAt(index);
        }
        mUserInfoArray.put(user.uid, user);
    }
}
