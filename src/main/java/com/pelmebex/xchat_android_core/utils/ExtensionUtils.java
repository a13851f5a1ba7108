/*
 * Returns the given map itself when the user has no noble info; otherwise returns whatever
 * NobleInfo.toMap gives for that map.
 */
package com.pelmebex.xchat_android_core.utils;

import com.pelmebex.xchat_android_core.noble.NobleInfo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

import java.util.Map;

/**
 * 把用户的贵族资源写进聊天室扩展字段
 */
public class ExtensionUtils {

    public static Map<String, Object> setupExtension(Map<String, Object> map, UserInfo userInfo) {
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        return nobleInfo == null ? map : nobleInfo.toMap(map);
    }
}
