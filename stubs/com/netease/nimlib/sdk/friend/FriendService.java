// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();
}
