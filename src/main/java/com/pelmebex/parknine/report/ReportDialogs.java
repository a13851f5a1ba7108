/*
 * Builds DialogButton entries that open the report web page in CommonWebViewActivity, passing the
 * reported user's uid and either the current user's gender or a dynamic id in the query string.
 */
package com.pelmebex.parknine.report;

import android.content.Context;

import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.ui.widget.DialogButton;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public class ReportDialogs {

    public static DialogButton createReportDialog(Context context, String text, long uid) {
        // Read once, when the button is created; the gender used is 0 when there is no current
        // user info.
        UserInfo userInfo = UserUtils.getUserInfo();
        return new DialogButton(text, () ->
                CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL
                        + "9park/modules/inform/index.html?reportUid=" + uid + "&gender="
                        + (userInfo == null ? 0 : userInfo.getGender())));
    }

    /**
     * Sends dynamicId instead of gender, with the same page and reportUid parameter.
     */
    public static DialogButton createDynamicReportDialog(Context context, String text, long uid, long dynamicId) {
        return new DialogButton(text, () ->
                CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL
                        + "9park/modules/inform/index.html?reportUid=" + uid + "&dynamicId=" + dynamicId));
    }

}
