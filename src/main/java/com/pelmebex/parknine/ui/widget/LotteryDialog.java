/*
 * Shows a fixed-text alert announcing a lottery event, with one button that only dismisses it.
 */
package com.pelmebex.parknine.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.pelmebex.xchat_android_core.activity.bean.LotteryInfo;

/**
 * Tells the user that a lottery event has started.
 */
public class LotteryDialog {

    public static void showDialog(Context context, LotteryInfo lotteryInfo) {
        // The builder uses the given context, so it must be one that can show a dialog, such as an
        // Activity.
        new AlertDialog.Builder(context)
                .setTitle("抽奖活动")
                .setMessage("抽奖活动开始啦，快去参与吧")
                .setPositiveButton("知道了", null)
                .show();
    }
}
