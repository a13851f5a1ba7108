/*
 * Requests all given permissions under one request code. When the system says a rationale should
 * be shown for any of them, it first shows a confirm dialog with the rationale and requests only
 * after the user confirms.
 */
package com.pelmebex.parknine.common.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;

/**
 * 申请权限；需要说明理由时先弹窗说明，确定后再申请。结果回到activity的onRequestPermissionsResult
 */
public class PermissionHelper {

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        for (String perm : perms) {
            // The first permission needing a rationale is enough to show the dialog, and the full
            // perms array is requested either way. Cancelling the dialog skips the request, so
            // this call produces no result.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new ConfirmDialog(activity).showOkCancelDialog(rationale, true,
                        () -> ActivityCompat.requestPermissions(activity, perms, requestCode));
                return;
            }
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
