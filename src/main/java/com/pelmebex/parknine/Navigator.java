/*
 * Static shortcuts that open a user's index page by uid through UserIndexActivity.Launcher and
 * open the VIP center through an explicit Intent.
 */
package com.pelmebex.parknine;

import android.content.Context;
import android.content.Intent;

import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.parknine.user.VipCenterActivity;

/**
 * 常用页面跳转
 */
public class Navigator {

    public static void startUserIndex(Context context, long uid) {
        UserIndexActivity.Launcher.start(context, uid);
    }

    public static void openMemberCenter(Context context) {
        // Unlike AVChatActivity.startCallFromData, this adds no FLAG_ACTIVITY_NEW_TASK, so callers
        // should pass an Activity context.
        context.startActivity(new Intent(context, VipCenterActivity.class));
    }
}
