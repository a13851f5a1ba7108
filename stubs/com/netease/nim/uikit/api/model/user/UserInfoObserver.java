// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
