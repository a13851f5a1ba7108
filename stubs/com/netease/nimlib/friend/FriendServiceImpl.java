// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.friend;

import android.text.TextUtils;

import com.netease.nimlib.Observers;
import com.netease.nimlib.Result;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FriendServiceImpl implements FriendService, FriendServiceObserve {
    private final Set<String> friends = new LinkedHashSet<>();
    private final Set<String> blackList = new LinkedHashSet<>();
    private final Observers<FriendChangedNotify> friendObservers = new Observers<>();
    private final Observers<BlackListChangedNotify> blackObservers = new Observers<>();

    /** Test hook: a friend relation is made, or ended, on the other side. */
    public void setFriend(String account, boolean friend) {
        boolean changed;
        synchronized (this) {
            changed = friend ? friends.add(account) : friends.remove(account);
        }
        if (!changed) return;
        List<String> one = Collections.singletonList(account);
        List<String> none = Collections.emptyList();
        friendObservers.notify(friend ? new FriendChangedNotify(one, none) : new FriendChangedNotify(none, one));
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friends);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return friends.contains(account);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        if (TextUtils.isEmpty(account)) return Result.fail(414);
        boolean added;
        synchronized (this) {
            added = blackList.add(account);
        }
        if (added) blackObservers.notify(new BlackListChangedNotify(Collections.singletonList(account), Collections.<String>emptyList()));
        return Result.ok(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (TextUtils.isEmpty(account)) return Result.fail(414);
        boolean removed;
        synchronized (this) {
            removed = blackList.remove(account);
        }
        if (removed) blackObservers.notify(new BlackListChangedNotify(Collections.<String>emptyList(), Collections.singletonList(account)));
        return Result.ok(null);
    }

    @Override
    public synchronized List<String> getBlackList() {
        return new ArrayList<>(blackList);
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        friendObservers.register(observer, register);
    }

    @Override
    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        blackObservers.register(observer, register);
    }
}
