// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMSDK;

import java.util.ArrayList;
import java.util.List;

/** Passes the SDK's friend and black list changes on to the registered observers. */
public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public ContactChangedObservable() {
        NIMSDK.getFriendServiceObserve().observeFriendChangedNotify(n -> {
            for (ContactChangedObserver o : copy()) {
                if (!n.getAddedOrUpdatedFriends().isEmpty()) o.onAddedOrUpdatedFriends(n.getAddedOrUpdatedFriends());
                if (!n.getDeletedFriends().isEmpty()) o.onDeletedFriends(n.getDeletedFriends());
            }
        }, true);
        NIMSDK.getFriendServiceObserve().observeBlackListChangedNotify(n -> {
            for (ContactChangedObserver o : copy()) {
                if (!n.getAddedAccounts().isEmpty()) o.onAddUserToBlackList(n.getAddedAccounts());
                if (!n.getRemovedAccounts().isEmpty()) o.onRemoveUserFromBlackList(n.getRemovedAccounts());
            }
        }, true);
    }

    private synchronized List<ContactChangedObserver> copy() {
        return new ArrayList<>(observers);
    }

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }
}
