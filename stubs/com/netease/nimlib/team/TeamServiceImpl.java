// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.team;

import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Teams and their members, as the IM service keeps them; the queries answer for the signed-in account. */
public class TeamServiceImpl implements TeamService {
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();

    /** The app's server (through the IM service's server API) makes a team or sets its members. */
    public synchronized void setTeam(String tid, String name, Collection<String> accounts) {
        teams.put(tid, new Team(tid, name, accounts.size()));
        members.put(tid, new LinkedHashSet<>(accounts));
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        List<Team> out = new ArrayList<>();
        for (Team t : teams.values()) if (members.get(t.getId()).contains(SDKCache.getAccount())) out.add(t);
        return out;
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        Set<String> in = members.get(teamId);
        return in != null && in.contains(SDKCache.getAccount()) ? teams.get(teamId) : null;
    }
}
