package com.pelmebex.xchat_android_core.home.bean;

/**
 * 首页热门数据
 */
public class HomeInfo {
}
