package com.pelmebex.parknine.module.event;

/**
 * 群成员变动后通知成员列表页刷新
 */
public class TeamMemberRefreshEvent {
}
