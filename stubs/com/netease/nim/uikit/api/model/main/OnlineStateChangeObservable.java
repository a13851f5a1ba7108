// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.model.main;

import java.util.ArrayList;
import java.util.List;

/** Nothing in memory reports online states, so the observers are only kept. */
public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();

    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }
}
