package com.pelmebex.xchat_android_core.friendscircle;

/**
 * 作品背景音乐
 */
public class FCBgmInfo {
}
