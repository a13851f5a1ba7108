package com.pelmebex.parknine.home.view

import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.base.MvpView

/**
 * 该接口用于定义用户相关的视图
 */
interface UserListView : MvpView {

    /**
     * 显示用户数据
     */
    fun showUserList(code: Int, photos: List<User>?)

    /**
     * 请求失败
     */
    fun onRequestFailed(code: Int, desc: String?)
}
