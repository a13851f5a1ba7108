/*
 * Every method has an empty default body, so implementers override only the callbacks they need,
 * and the others do nothing.
 */
package com.pelmebex.parknine.home.view

import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.base.MvpView

/**
 * 该接口用于定义喜欢相关的视图
 */
interface RecommendView : MvpView {
    /**
     * 展示喜欢的用户
     */
    fun showLikedUsers(code: Int, users: List<User>?) {}

    /**
     * loading失败
     */

    fun onLoadFailed(code: Int, desc: String?) {}

    /**
     * 显示信息
     */

    fun showMessage(message: String?) {}

    fun showSuccess(price: String?) {}
}
