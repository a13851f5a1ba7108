/*
 * Integer codes for in-app destinations to route to. These are plain constants with no behaviour.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

/**
 * Holds only static int constants; nothing in it needs an instance.
 */
public class RouterType {
    //房间
    public static final int ROOM = 1;
    //H5页面
    public static final int H5 = 2;

    //钱包
    public static final int WALLET = 3;

    //红包
    public static final int RED = 4;

    //充值
    public static final int RECHARGE = 5;

    //个人中心
    public static final int PERSON = 6;

    //坐骑
    public static final int CAR = 7;

    //装饰 挂件
    public static final int DECORATION = 8;
    //系统消息
    public static final int SYS_MSG = 9;
    //家族
    public static final int FAMILY = 10;
    //房间开黑啦
    public static final int TEAM = 11;
    // 背景
    public static final int BG = 12;

    public static final int NEW_USER = 13;
    //绑定邀请码
    public static final int INVITATION = 14;

    public static final int PUBLIC_CHAT_HALL = 15;//跳转公聊大厅

    public static final int BINDING_ALI_PAY_ACCOUNT = 16;//绑定支付宝

    public static final int BINDING_PHONE = 17; //绑定手机号

    public static final int SETTING_PAY_PWD = 18;  //设置支付密码

    /**
     * The codes skip 19 here and 22 below, so they are not a dense range. Code that maps them must
     * handle gaps rather than treat 1 to 25 as contiguous.
     */
    public static final int MY_RECOMMEND = 20;  //好友推荐

    public static final int BOX = 21;  //礼盒页面

    public static final int VOICE_IN_APP = 23; //cp语音页面

    public static final int VOICE = 24; //voice页面

    public static final int TOPIC = 25; //问答页面

}
