// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.user;

import com.netease.nimlib.Result;
import com.netease.nimlib.SDKCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** User cards kept in memory; the current account fills its own through updateUserInfo. */
public class UserServiceImpl implements UserService {
    /**
     * Cards exist only for accounts that called updateUserInfo in this process, so getUserInfo
     * gives null for anyone else; the real SDK also holds cards it has fetched from the server for
     * other accounts.
     */
    private final Map<String, Info> users = new HashMap<>();

    private static class Info implements NimUserInfo {
        final String account;
        String name, avatar;

        Info(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String a : accounts) if (users.containsKey(a)) list.add(users.get(a));
        return list;
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = SDKCache.getAccount();
        if (account == null) return Result.fail(1000);
        Info info = users.get(account);
        if (info == null) users.put(account, info = new Info(account));
        // Only the name and avatar are kept, and any other field in the map is dropped, whereas
        // the real SDK's updateUserInfo also sets fields such as gender and signature.
        if (fields.containsKey(UserInfoFieldEnum.Name)) info.name = (String) fields.get(UserInfoFieldEnum.Name);
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) info.avatar = (String) fields.get(UserInfoFieldEnum.AVATAR);
        return Result.ok(null);
    }
}
