/*
 * Thin pass-through over the TeamModel singleton. Each method forwards its arguments unchanged and
 * returns the model's Single without subscribing, so the caller picks the threads and handles the
 * results. Members are addressed by team id plus erbanNo.
 */
package com.pelmebex.parknine.viewmodel;

import com.pelmebex.parknine.base.BaseViewModel;
import com.pelmebex.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;
import com.pelmebex.xchat_android_core.team.model.TeamModel;

import io.reactivex.Single;

import java.util.List;

public class TeamViewModel extends BaseViewModel {
    public Single<List<TeamMemberInfo>> queryMembersByErbanNo(String teamId, String erbanNo, int pageNum) {
        return TeamModel.get().queryErbanNo(teamId, erbanNo, pageNum);
    }

    /**
     * All erbanNos go out in one call, which yields a single String result.
     */
    public Single<String> addMembers(String teamId, String[] erbanNos) {
        return TeamModel.get().addMemberToTeam(teamId, erbanNos);
    }

    public Single<RespTeamMemberInfo> getMemberList(String did, String teamId){
        return TeamModel.get().getTeamMemberList(did, teamId);
    }

    public Single<String> setManager(String teamId, String erbanNo, boolean isAdd) {
        return TeamModel.get().setTeamManager(teamId, erbanNo, isAdd);
    }

    /**
     * isStop is a boxed Boolean and is passed on as is.
     */
    public Single<String> muteMember(String teamId, String erbanNo, Boolean isStop) {
        return TeamModel.get().muteTeamMember(teamId, erbanNo, isStop);
    }

    public Single<String> kickOutMember(String teamId, String erbanNo) {
        return TeamModel.get().kickOutTeamMember(teamId, erbanNo);
    }

    public Single<List<TeamInfo>> queryJoinedTeams() {
        return TeamModel.get().queryJoin();
    }


}
