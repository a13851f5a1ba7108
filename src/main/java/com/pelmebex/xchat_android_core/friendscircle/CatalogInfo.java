package com.pelmebex.xchat_android_core.friendscircle;

/**
 * 背景音乐分类
 */
public class CatalogInfo {
}
