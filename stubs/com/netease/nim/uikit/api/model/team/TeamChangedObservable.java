// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.model.team;

import java.util.ArrayList;
import java.util.List;

/** The in-memory SDK changes no team on its own, so the observers are only kept. */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> observers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }
}
