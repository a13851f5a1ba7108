/*
 * Photo entry stored through Realm and serializable for passing between components. Callers use
 * its public fields directly because it has no conventional getters or setters.
 */
package com.pelmebex.xchat_android_core.user.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_pelmebex_xchat_android_core_user_bean_PhotoRealmProxyInterface;

import java.io.Serializable;

/**
 * Realm-managed model; the realmGet$/realmSet$ methods implement its proxy interface and read or write the public
 * fields directly.
 */
public class Photo extends RealmObject implements Serializable, com_pelmebex_xchat_android_core_user_bean_PhotoRealmProxyInterface {
    //照片地址
    public String url;
    public String type;
    public int pid;
    public int status;
    /**
     * isReal, isSelected and privilege default to false until set.
     */
    public boolean isReal;
    public boolean isSelected;
    public boolean privilege;

    /**
     * For a plain new Photo the instanceof check is false, and construction does nothing beyond
     * RealmObject's constructor.
     */
    public Photo() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each realmGet$ returns its field unchanged and each realmSet$ assigns it. A Realm proxy
     * subclass can override these pairs to read from or write to the database.
     */
    @Override
    public boolean realmGet$isReal() {
        return isReal;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public int realmGet$pid() {
        return pid;
    }

    @Override
    public boolean realmGet$privilege() {
        return privilege;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$isReal(boolean isReal) {
        this.isReal = isReal;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void realmSet$pid(int pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$privilege(boolean privilege) {
        this.privilege = privilege;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
