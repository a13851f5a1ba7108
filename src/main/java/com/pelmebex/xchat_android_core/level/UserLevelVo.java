/*
 * Extending RealmObject lets Realm store these two icon URLs. Serializable lets the object be
 * passed whole.
 */
package com.pelmebex.xchat_android_core.level;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * 用户等级：财富等级与魅力等级的图标地址
 */
public class UserLevelVo extends RealmObject implements Serializable {
    private String experUrl;
    private String charmUrl;

    public String getExperUrl() {
        return experUrl;
    }

    public String getCharmUrl() {
        return charmUrl;
    }
}
