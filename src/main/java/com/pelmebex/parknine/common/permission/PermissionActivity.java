/*
 * Base activity that runs a check-then-request flow for runtime permissions. checkPermission calls
 * back at once when every listed permission is granted; otherwise it remembers the callback and
 * message and requests only the missing permissions. onRequestPermissionsResult then either calls
 * back, when all of them were granted, or shows the remembered message in a dialog that offers to
 * open the app's system settings page. One pending request is tracked at a time.
 */
package com.pelmebex.parknine.common.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已有全部权限时直接回调，否则申请；被拒绝时提示去设置页开启
 */
public class PermissionActivity extends RxAppCompatActivity {

    /**
     * Marks this class's requests so that results carrying any other request code are passed over.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x7f01;

    /**
     * Holds the pending callback between the request and its result.
     */
    private PermissionCallback permissionCallback;
    private int deniedMessage;

    /**
     * An empty permissions list leaves denied empty, so the callback runs at once.
     */
    public void checkPermission(PermissionCallback callback, @StringRes int resString, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        // A second call made before the first result arrives overwrites the stored callback and
        // message, so only the latest caller hears back.
        permissionCallback = callback;
        deniedMessage = resString;
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before use, so a repeated result with the same code finds null and returns
        // without firing the callback twice.
        permissionCallback = null;
        // A single denied permission stops the loop and shows the dialog, and the callback is then
        // not called.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The confirm button opens the system app-details page for this package through a
                // package URI. Cancel only closes the dialog.
                new ConfirmDialog(this).showOkCancelDialog(getString(deniedMessage), getString(R.string.go_setting),
                        () -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null))));
                return;
            }
        }
        callback.onGranted();
    }

    public interface PermissionCallback {

        /**
         * 所需权限都已授予
         */
        void onGranted();
    }
}
