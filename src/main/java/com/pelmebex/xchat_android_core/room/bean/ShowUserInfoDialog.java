/*
 * Carries an account string and a mic position together; two negative constants mark where a click
 * came from.
 */
package com.pelmebex.xchat_android_core.room.bean;

public class ShowUserInfoDialog {
    //用户昵称号
    public String acount;
    //坑位信息
    public int micPosition;

    //点击榜单的标示
    public static final int RANK_CLICK = -3;
    //点击头像标示
    public static final int MARK = -2;


    public ShowUserInfoDialog(String acount, int micPosition) {
        this.acount = acount;
        this.micPosition = micPosition;
    }
}
