/*
 * A settable TeamMember value object. Account, team nick, team id, member type and the in-team
 * flag are stored by the setters and returned by the matching getters. The extension map and
 * invitor account are always null, join time is always 0 and mute is always false.
 */
package com.pelmebex.parknine.team.bean;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

public class NimTeamMember implements TeamMember{
    private String account;
    /**
     * Defaults to false, so a new instance reports not being in the team until setInTeam(true) is
     * called.
     */
    private boolean isInTeam;
    private String teamNick;
    private String tid;
    private TeamMemberType type;

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public String getInvitorAccid() {
        return null;
    }

    @Override
    public long getJoinTime() {
        return 0;
    }

    @Override
    public String getTeamNick() {
        return this.teamNick;
    }

    @Override
    public String getTid() {
        return this.tid;
    }

    @Override
    public TeamMemberType getType() {
        return this.type;
    }

    @Override
    public boolean isInTeam() {
        return this.isInTeam;
    }

    @Override
    public boolean isMute() {
        return false;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setInTeam(boolean isInTeam) {
        this.isInTeam = isInTeam;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }
}
