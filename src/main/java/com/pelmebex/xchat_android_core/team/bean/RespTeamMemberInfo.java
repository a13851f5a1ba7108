/*
 * Lombok-generated holder for a list of team members and an integer count.
 */
package com.pelmebex.xchat_android_core.team.bean;

import java.util.List;

import lombok.Data;

@Data
public class RespTeamMemberInfo {
    private List<TeamMemberInfo> memberList;
    private int count;
}
