/*
 * Passes true to setEnable on both StatisticModel and StatUtil, in that order.
 */
package com.pelmebex.xchat_android_core.statistic

object StatController {

    fun enable(){
        StatisticModel.setEnable(true)
        StatUtil.setEnable(true)
    }
}
