package com.pelmebex.xchat_android_core.user.bean;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * 用户在各榜单上的排名
 */
public class UserRankInfo extends RealmObject implements Serializable {
}
