/*
 * Integer constants for the kinds of form list, kept in the interface's companion so callers write
 * FormType.JOB and so on.
 */
package com.pelmebex.xchat_android_core.code

interface FormType {

    companion object {
        /**
         * 工作选择
         */
        const val JOB = 1
        /**
         * 城市选择
         */
        const val CITY = 2
        /**
         * 日期活动
         */
        const val DATE_ACTIVITY = 3
        /**
         * 期望
         */
        const val EXPECTATION = 4
    }
}
