// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();

    int getKickedClientType();
}
