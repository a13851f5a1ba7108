// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.team;

import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamServiceImpl implements TeamService {
    private final Map<String, Team> teams = new LinkedHashMap<>();

    /** Test hook: the server makes the current account a member of a team. */
    public synchronized void putTeam(Team team) {
        teams.put(team.getId(), team);
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        return new ArrayList<>(teams.values());
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }
}
