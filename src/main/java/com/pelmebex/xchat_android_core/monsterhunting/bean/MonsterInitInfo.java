package com.pelmebex.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

/**
 * 初始化下发的怪兽（勇者狩猎）配置
 */
public class MonsterInitInfo implements Serializable {
}
