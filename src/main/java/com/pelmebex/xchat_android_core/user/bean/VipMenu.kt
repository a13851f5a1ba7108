/*
 * Mutable holder for one VIP option returned by VipModel.getVipMenuList; selected starts as false.
 */
package com.pelmebex.xchat_android_core.user.bean

class VipMenu {
    var id = 0
    var desc = ""
    var dayTime = 0
    var openMoney = 0.0
    var renewMoney = 0.0
    var openGold = 0
    var renewGold = 0
    var selected = false
}
