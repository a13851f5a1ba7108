/*
 * Callbacks a user list screen implements: showing users, reflecting a follow change for one uid,
 * and two plain text messages. All of them are abstract.
 */
package com.pelmebex.parknine.user.view

import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.base.MvpView

interface UserListView : MvpView {

    /**
     * 显示列表信息
     *
     * @param userList
     */
    fun showUserList(userList: List<User>)

    /**
     * 显示关注结果
     *
     * @param uid
     * @param following
     */
    fun setFollowed(uid: Long, following: Boolean)

    fun showToast(msg: String)

    fun showNotice(notice: String)
}
