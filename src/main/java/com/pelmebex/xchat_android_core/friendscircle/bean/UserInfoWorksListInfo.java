package com.pelmebex.xchat_android_core.friendscircle.bean;

/**
 * 用户主页的作品列表项
 */
public class UserInfoWorksListInfo {
}
