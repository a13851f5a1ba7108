/*
 * Reads and writes detailed UserInfo records in the default Realm database by uid, behind a lazily
 * created singleton whose constructor is private.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

import io.realm.Realm;

public class UserDbModel extends BaseModel implements IUserDbModel {
    public static UserDbModel get() {
        return UserDbModel.Helper.INSTANCE;
    }

    private UserDbModel() {}

    @Override
    public UserInfo queryDetailUserInfo(long uid) {
        Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when no row has this uid; otherwise the result is a live Realm
        // object tied to the instance opened here.
        return realm.where(UserInfo.class).equalTo("uid", uid).findFirst();
    }

    @Override
    public void saveDetailUserInfo(UserInfo userInfo) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.insertOrUpdate(userInfo);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private final static class Helper {
        public final static UserDbModel INSTANCE = new UserDbModel();
    }
}
