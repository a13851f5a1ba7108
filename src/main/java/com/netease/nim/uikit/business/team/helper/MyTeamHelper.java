/*
 * Caches the team list from queryTeamListBlock when the single instance is first created, then
 * keeps it current through a registered team-change observer. Removals drop a team from the list
 * in place. Updates build a merged copy and swap it in, so a list returned earlier by getTeams can
 * be older than the cache. isTeamMute answers from the cached list whether a team's notify type is
 * Mute.
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class MyTeamHelper {

    private List<Team> teams;

    public static MyTeamHelper getInstance() {
        return InstanceHelper.instance;
    }

    private static class InstanceHelper {

        private static MyTeamHelper instance = new MyTeamHelper();
    }

    private MyTeamHelper() {
        // The list is filled once here; after that, only the observer below changes it.
        teams = NIMSDK.getTeamService().queryTeamListBlock();
        TeamDataChangedObserver observer = new TeamDataChangedObserver() {
            @Override
            public void onRemoveTeam(Team team) {
                teams.remove(team);
            }

            @Override
            public void onUpdateTeams(List<Team> teamList) {
                // Merges the teams passed in into a copy of the cached list, replacing by id,
                // and swaps the copy in.
                List<Team> merged = teams == null ? new ArrayList<Team>() : new ArrayList<>(teams);
                // Example: a cache of [A, B] and an update of [B', C] gives [A, B', C]. B'
                // overwrites B at its index, and C has no matching id, so it is appended.
                for (Team updated : teamList) {
                    boolean found = false;
                    for (int i = 0; i < merged.size(); i++) {
                        if (updated.getId().equals(merged.get(i).getId())) {
                            merged.set(i, updated);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        merged.add(updated);
                    }
                }
                teams = merged;
            }
        };
        // The observer is registered once, when the single instance is created.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(observer, true);
    }

    public List<Team> getTeams() {
        return teams;
    }

    public boolean isTeamMute(String teamId) {
        // The field is read once, so the loop keeps walking one list even if onUpdateTeams swaps
        // in a new one meanwhile.
        List<Team> teams = this.teams;
        if (teams == null) {
            return false;
        }
        // A teamId missing from the cache returns false, as a null list does.
        for (Team t : teams) {
            if (teamId.equals(t.getId())) {
                if (t.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    return true;
                }
            }
        }
        return false;
    }
}
