/*
 * Holds one account string, set once by the constructor.
 */
package com.pelmebex.xchat_android_core.room.bean;

public class UpMic {
    //用户昵称号
    public String acount;

    public UpMic(String acount) {
        this.acount = acount;
    }
}
