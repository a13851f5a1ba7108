/*
 * Contract through which a presenter pushes one user's profile pieces to a screen: text fields,
 * avatar, photos, dynamics, follow state, and the empty or error states. None of the methods has a
 * body, so an implementing view has to handle every one, including null arguments for tag, city,
 * greeting, bio, avatar and photos.
 */
package com.pelmebex.parknine.home.view

import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_library.base.MvpView

interface HomeView : MvpView {

    /**
     * 显示文案
     */
    fun showTag(tag: String?)
    /**
     * 显示动态列表
     */
    fun showDynamics(dynamics: List<Dynamic>)
    /**
     * 处于被关注状态
     */
    fun setFollowed(theUid: String?, followed: Boolean)

    /**
     * 显示头像
     */
    fun showAvatar(avatar: String?)

    /**
     * 显示用户照片
     */

    fun showPhotos(photos: List<Photo>?)

    /**
     * 显示距离
     */
    fun showDistance(distance: String)
    /**
     * 显示地址
     */
    fun showCity(city: String?)

    /**
     * 显示用户资料
     */

    fun showUserInfo(userInfo: UserInfo)

    /**
     * 无资料
     */
    fun showEmpty()

    /**
     * 显示错误信息
     */

    fun showError(message: String?)

    /**
     * 显示职业信息
     */
    fun showOccupation(occupation: String)

    /**
     * 显示照片数目
     */
    fun showPhotoCount(count: Int)
    /**
     * 显示招呼
     */
    fun showGreeting(greeting: String?)
    /**
     * 显示个人签名
     */
    fun showBio(bio: String?)
    /**
     * 显示用户昵称
     */
    fun showNickname(nickname: String)
}
