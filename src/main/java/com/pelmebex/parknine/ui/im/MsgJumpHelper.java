/*
 * Routes a message tap by numeric type. 2 opens url in a web view, 5 opens the charge screen, 6
 * opens a user page, and any other type only shows a toast.
 */
package com.pelmebex.parknine.ui.im;

import android.content.Context;

import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.xchat_android_library.utils.DateParser;
import com.pelmebex.xchat_android_library.utils.ToastUtils;

public class MsgJumpHelper {

    public static void handleJump(Context context, int type, String url) {
        switch (type) {
            case 2:
                // 跳外链
                CommonWebViewActivity.start(context, url);
                break;
            case 5:
                // 跳转到充值页面
                ChargeActivity.start(context);
                break;
            case 6:
                // 跳转到用户主页
                Navigator.startUserIndex(context, DateParser.parse(url));
                break;

            default:
                ToastUtils.show("不支持的跳转类型，请升级app再试~");
                break;
        }
    }
}
