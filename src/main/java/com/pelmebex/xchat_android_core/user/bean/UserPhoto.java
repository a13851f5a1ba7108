/*
 * Realm-stored photo keyed by pid. Its public getters and setters go through realmGet$/realmSet$
 * rather than the fields, so the same calls work on plain and Realm-managed instances.
 */
package com.pelmebex.xchat_android_core.user.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_pelmebex_xchat_android_core_user_bean_UserPhotoRealmProxyInterface;

import java.io.Serializable;

public class UserPhoto extends RealmObject implements Serializable, com_pelmebex_xchat_android_core_user_bean_UserPhotoRealmProxyInterface {
    @PrimaryKey
    private long pid;
    private String photoUrl;

    public UserPhoto() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routing through realmGet$ lets a proxy subclass return the stored value. A direct field read
     * would only see the unmanaged copy.
     */
    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public void setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
    }

    public long getPid() {
        return realmGet$pid();
    }

    public void setPid(long pid) {
        realmSet$pid(pid);
    }

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public long realmGet$pid() {
        return pid;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void realmSet$pid(long pid) {
        this.pid = pid;
    }
}
