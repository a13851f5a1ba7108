package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

import io.realm.t;

public class UserDbModel extends BaseModel implements IUserDbModel {
    public static UserDbModel get() {
        return UserDbModel.Helper.INSTANCE;
    }

    private UserDbModel() {}

    @Override
    public UserInfo queryDetailUserInfo(long uid) {
        // Returns the first match for uid, or null when none is stored; the Realm instance is left
        // open for the returned object's use.
        t realm = t.o0();
        return realm.u0(UserInfo.class).d("uid", uid).h();
    }

    @Override
    public void saveDetailUserInfo(UserInfo userInfo) {
        // Failures are printed and swallowed, so a caller never learns that a save did not happen.
        try {
            t realm = t.o0();
            // The write must sit between the begin and commit calls, since Realm only accepts
            // writes inside a transaction.
            realm.c();
            realm.f0(userInfo);
            realm.j();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final static class Helper {
        public final static UserDbModel INSTANCE = new UserDbModel();
    }
}
