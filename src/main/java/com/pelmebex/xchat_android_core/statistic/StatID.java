/*
 * String constants naming statistic IDs for app areas; each value is the literal string, e.g.
 * "newuser" for NEW_USER.
 */
package com.pelmebex.xchat_android_core.statistic;

public interface StatID {
    String INFORMATION = "information";
    String BOX = "box";
    String MY_COIN = "my_coin";
    String CUTE_CIRCLE = "cute_circle";
    String SEX = "sex";
    String NEW_USER = "newuser";
    String FIND = "find";
    String LOGIN = "login";
    String ROOM = "room";
    String HOME = "home";
}
