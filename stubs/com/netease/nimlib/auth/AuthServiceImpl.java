// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.auth;

import android.text.TextUtils;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.Observers;
import com.netease.nimlib.Result;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {
    private final Observers<StatusCode> statusObservers = new Observers<>();
    private StatusCode status = StatusCode.UNLOGIN;
    private int kickedClientType;

    public StatusCode getStatus() {
        return status;
    }

    private void setStatus(StatusCode s) {
        status = s;
        statusObservers.notify(s);
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return Result.fail(302);
        }
        // Login succeeds at once for any non-empty account and token, passing through LOGINING to
        // LOGINED before it returns; the SDK's login instead checks the token with the server and
        // finishes later.
        setStatus(StatusCode.LOGINING);
        SDKCache.setAccount(info.getAccount());
        kickedClientType = 0;
        setStatus(StatusCode.LOGINED);
        NimServer.online(info.getAccount());
        return Result.ok(info);
    }

    @Override
    public void logout() {
        SDKCache.setAccount(null);
        setStatus(StatusCode.UNLOGIN);
    }

    /** Test hook: another client of the same account logs in and this one is kicked out. */
    public void kickOut(int clientType) {
        kickedClientType = clientType;
        SDKCache.setAccount(null);
        setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
    }

    @Override
    public int getKickedClientType() {
        return kickedClientType;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }
}
