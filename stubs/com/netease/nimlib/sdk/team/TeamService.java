// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {
    List<Team> queryTeamListBlock();

    Team queryTeamBlock(String teamId);
}
