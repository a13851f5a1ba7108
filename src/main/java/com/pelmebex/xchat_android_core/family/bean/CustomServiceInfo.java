/*
 * Lombok data bean for one service entry, whose type field selects TYPE_ONLINE or TYPE_PHONE and
 * so decides how content is read.
 */
package com.pelmebex.xchat_android_core.family.bean;

import lombok.Data;

@Data
public class CustomServiceInfo {
    public static final int TYPE_ONLINE = 1;//在线客服
    public static final int TYPE_PHONE = 2;//电话客服

    private String id;//在线客服id
    private int type;//在线客服还是电话客服
    private String content;//在线客服链接/电话客服电话号码
    private String uid;//客服uid
}
