/*
 * Mutable relationship-change event built by chaining setters that each return this. event holds
 * NONE by default or one of the friend codes, and account or accounts name the users affected.
 */
package com.pelmebex.xchat_android_core.manager;

import java.util.List;

/**
 * 关系变化事件
 */
public class RelationShipEvent {

    /**
     * 默认事件
     */
    public static final int NONE = 0;

    /**
     * 好友更新
     */
    public static final int EVENT_FRIEND_UPDATE = 2;

    /**
     * 删除了好友
     */
    public static final int EVENT_FRIEND_DELETED = 1;

    public int event = NONE;

    public String account;

    public List<String> accounts;

    public RelationShipEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public RelationShipEvent setAccounts(List<String> accounts) {
        this.accounts = accounts;
        return this;
    }

    public RelationShipEvent setEvent(int event) {
        this.event = event;
        return this;
    }
}
