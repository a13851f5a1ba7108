// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

/** User cards change in the app's own UserInfoManager, which reports nothing, so the observers are only kept. */
public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }
}
