/*
 * Groups Android permission strings under display constants, each with a label, description and
 * icon. findByName returns the constant whose permission list contains the given string, checking
 * constants in declaration order.
 */
package com.pelmebex.parknine.ui.bean

import android.text.TextUtils
import com.pelmebex.parknine.R

/**
 * 权限实体
 */
enum class PermissionEntity(val alias: String, val description: String, var icon: Int = R.drawable.icon_permission_common, vararg val permissionName: String) {
    PHONE("电话", "读取通话状态、移动网络信息和设备信息", R.drawable.icon_permission_phone, android.Manifest.permission.READ_PHONE_STATE),
    /**
     * Holds both fine and coarse location, so findByName maps either string to this constant.
     */
    LOCATOIN("位置", "访问大致位置（通过网络定位）", R.drawable.icon_permission_location, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
    WINDOW("悬浮窗", "悬浮窗口显示在其他应用上层", R.drawable.icon_permission_common, android.Manifest.permission.SYSTEM_ALERT_WINDOW),
    CONTACT("联系人", "获取系统中通讯录信息", R.drawable.icon_permission_common, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.GET_ACCOUNTS),
    MICROPHONE("录音", "录制音频", R.drawable.icon_permission_mic, android.Manifest.permission.RECORD_AUDIO),
    CAMERA("相机", "拍摄相片或录制视频", R.drawable.icon_permission_camera, android.Manifest.permission.CAMERA),
    STORAGE("存储", "读取手机存储，修改/删除手机储存", R.drawable.icon_permission_storage, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

    companion object {
        fun findByName(name: String): PermissionEntity? {
            // An empty name returns null without scanning the constants.
            if (TextUtils.isEmpty(name)) {
                return null
            }

            // The first match wins; for example, WRITE_EXTERNAL_STORAGE returns STORAGE because
            // that constant lists it.
            values().forEach { permission ->
                if (permission.permissionName.contains(name)) return permission
            }
            // Reached when no constant lists the name, such as a permission not grouped here.
            return null
        }
    }
}
