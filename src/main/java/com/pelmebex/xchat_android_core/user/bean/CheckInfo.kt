/*
 * Plain mutable holder for the result of VipModel.getCheckInfo, with false and zero defaults.
 */
package com.pelmebex.xchat_android_core.user.bean

class CheckInfo {
    var hasChecked = false
    var count = 0
    var vip = false
    var vipUnLockCount = 0
    var look = false
}
