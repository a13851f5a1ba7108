package com.pelmebex.xchat_android_core.activity.bean;

import java.io.Serializable;

/**
 * 抽奖活动通知
 */
public class LotteryInfo implements Serializable {
}
