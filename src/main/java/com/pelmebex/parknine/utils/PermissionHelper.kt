/*
 * Lists which of the app's declared android.permission entries are currently granted, and opens a
 * screen where the user can change them. getGrantedPermissions reads the manifest's requested
 * permissions and, from API 23, keeps only granted ones, asking hasOverlayPermission about the
 * overlay permission. openPermissionSettings picks a vendor settings screen by device brand, and
 * each vendor method falls back to openAppDetailSettings when its screen cannot be started.
 */
package com.pelmebex.parknine.utils

import android.Manifest
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings

class PermissionHelper {
    companion object {
        @JvmStatic
        val instance = PermissionHelper()
    }

    /**
     * Returns null when the manifest requests no permissions; otherwise the list keeps manifest
     * order. Below API 23 every requested android.permission entry is returned unchecked, because
     * the version check skips the runtime filter.
     */
    fun getGrantedPermissions(context: Context): List<String>? {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // Only names starting with android.permission stay, so a permission declared under the
        // app's own package name is dropped before any grant check.
        var permissions = packageInfo.requestedPermissions?.filter { it.startsWith("android.permission") }
        if (Build.VERSION.SDK_INT >= 23) {
            permissions = permissions?.filter {
                // The overlay permission is judged by hasOverlayPermission first; if that says no,
                // it still falls through to the ordinary checkSelfPermission test below.
                if (it == Manifest.permission.SYSTEM_ALERT_WINDOW && hasOverlayPermission(context)) {
                    return@filter true
                }
                android.support.v4.content.ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
        return permissions
    }

    /**
     * Chooses a check by API level: below 19 it always returns true; 19 to 22 call
     * AppOpsManager.checkOp through reflection; 23 to 25 reach the final else and use
     * Settings.canDrawOverlays; 26 and up ask AppOpsManager.checkOpNoThrow directly.
     */
    private fun hasOverlayPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < 19) {
            return true
        } else if (Build.VERSION.SDK_INT < 23) {
            try {
                val contextClazz = Context::class.java
                val field = contextClazz.getDeclaredField("APP_OPS_SERVICE")
                field.isAccessible = true
                val obj = field.get(contextClazz)
                // If the constant is missing or is not a String, the check gives up and reports no
                // permission.
                if (obj !is String) {
                    return false
                }
                val m1 = contextClazz.getMethod("getSystemService", String::class.java)
                val systemService = m1.invoke(context, obj)

                val cls = Class.forName("android.app.AppOpsManager")
                val fieldMode = cls.getDeclaredField("MODE_ALLOWED")
                fieldMode.isAccessible = true
                // MODE_ALLOWED is also read reflectively and compared with checkOp's boxed result,
                // so any other mode, or a null result, yields false.
                val modeAllowed = fieldMode.getInt(cls)
                val m2 = cls.getMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                val result = m2.invoke(systemService, 24, Binder.getCallingUid()   //24:android.app.AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                        , context.packageName)
                return result == modeAllowed
            } catch (e: Exception) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val result = manager.checkOpNoThrow("android:system_alert_window", Process.myUid(), context.packageName)
            return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED
        } else {
            return Settings.canDrawOverlays(context)
        }
    }

    fun openPermissionSettings(context: Context) {
        // The brand is lowercased before matching, so Xiaomi and XIAOMI both route to the Xiaomi
        // screen; a null brand or any unlisted brand goes to the standard app details screen.
        when (Build.BRAND?.toLowerCase()) {
            "xiaomi", "redmi" -> openXiaomiSettings(context)
            "meizu" -> openMeizuSettings(context)
            "huawei", "honor" -> openHuaweiSettings(context)
            else -> openAppDetailSettings(context)
        }
    }


    private fun openXiaomiSettings(context: Context) {
        // Two activity names are tried in turn because either may be absent; startActivity throws
        // when no activity matches, which moves on to the next attempt and finally to
        // openAppDetailSettings.
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
            } catch (e1: Exception) {
                openAppDetailSettings(context)
            }
        }
    }

    private fun openMeizuSettings(context: Context) {
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", "com.pelmebex.parknine")
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the screen, including a missing activity, falls back to the
            // standard app details screen.
            e.printStackTrace()
            openAppDetailSettings(context)
        }
    }

    private fun openHuaweiSettings(context: Context) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"); //华为权限管理
            intent.component = comp
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            openAppDetailSettings(context)
        }
    }

    /**
     * 跳转链接  应用设置界面
     */
    private fun openAppDetailSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The two branches cover every API level, so the intent always gets an action; unlike the
        // vendor methods, a failure of the final startActivity is not caught and reaches the
        // caller.
        when {
            Build.VERSION.SDK_INT >= 9 -> {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            Build.VERSION.SDK_INT <= 8 -> {
                intent.action = android.content.Intent.ACTION_VIEW
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
        }
        context.startActivity(intent)
    }
}
