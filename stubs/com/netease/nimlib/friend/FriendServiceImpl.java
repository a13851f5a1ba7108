// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.friend;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.Observers;
import com.netease.nimlib.Result;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friends and black lists per account, as the IM service keeps them; the calls read the signed-in account's. */
public class FriendServiceImpl implements FriendService, FriendServiceObserve {
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Observers<FriendChangedNotify> friendObservers = new Observers<>();
    private final Observers<BlackListChangedNotify> blackObservers = new Observers<>();

    private static Set<String> of(Map<String, Set<String>> map, String owner) {
        return map.computeIfAbsent(String.valueOf(owner), k -> new LinkedHashSet<>());
    }

    /** The app's server (through the IM service's server API) makes or ends a friend relation between two accounts. */
    public void setFriend(String owner, String account, boolean friend) {
        boolean changed;
        synchronized (this) {
            changed = friend ? of(friends, owner).add(account) : of(friends, owner).remove(account);
        }
        List<String> one = Collections.singletonList(account), none = Collections.emptyList();
        if (changed && owner.equals(SDKCache.getAccount()))
            push(() -> friendObservers.notify(friend ? new FriendChangedNotify(one, none) : new FriendChangedNotify(none, one)));
    }

    /** The app's server (through the IM service's server API) puts an account on, or off, the owner's black list. */
    public void setBlack(String owner, String account, boolean black) {
        boolean changed;
        synchronized (this) {
            changed = black ? of(blackLists, owner).add(account) : of(blackLists, owner).remove(account);
        }
        if (changed && owner.equals(SDKCache.getAccount())) push(() -> notifyBlack(account, black));
    }

    /** Whether the owner has the account on her black list (the IM service then refuses its messages and calls to her). */
    public synchronized boolean inBlackList(String owner, String account) {
        return of(blackLists, owner).contains(account);
    }

    /** Notices from the IM service reach the observers on the main thread. */
    private static void push(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void notifyBlack(String account, boolean added) {
        List<String> one = Collections.singletonList(account), none = Collections.emptyList();
        blackObservers.notify(added ? new BlackListChangedNotify(one, none) : new BlackListChangedNotify(none, one));
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(of(friends, SDKCache.getAccount()));
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return of(friends, SDKCache.getAccount()).contains(account);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        if (TextUtils.isEmpty(account)) return Result.fail(414);
        boolean added;
        synchronized (this) {
            added = of(blackLists, SDKCache.getAccount()).add(account);
        }
        if (added) notifyBlack(account, true);
        return Result.ok(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (TextUtils.isEmpty(account)) return Result.fail(414);
        boolean removed;
        synchronized (this) {
            removed = of(blackLists, SDKCache.getAccount()).remove(account);
        }
        if (removed) notifyBlack(account, false);
        return Result.ok(null);
    }

    @Override
    public synchronized List<String> getBlackList() {
        return new ArrayList<>(of(blackLists, SDKCache.getAccount()));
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
