package com.pelmebex.parknine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转入口。目标页面按类名打开（与UserIndexActivity.Launcher写入同样的参数），
 * 因为它们也调用这里，按类引用会让两边只能一起编译
 */
public class Navigator {

    public static void startUserIndex(Context context, long uid) {
        start(context, "com.pelmebex.parknine.user.UserIndexActivity", new Intent().putExtra("userId", uid));
    }

    public static void openMemberCenter(Context context) {
        start(context, "com.pelmebex.parknine.user.VipCenterActivity", new Intent());
    }

    private static void start(Context context, String className, Intent intent) {
        intent.setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
