/*
 * Callbacks VipPresenter calls on the VIP screen. showVipMenuError receives the failure message
 * text from the menu request.
 */
package com.pelmebex.parknine.user.view

import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.bean.VipMenu
import com.pelmebex.xchat_android_library.base.MvpView

interface VipView : MvpView {

    fun showWalletError(errorMsg: String?)

    fun showUserInfoError(errorMsg: String?)

    fun showVipMenuError(errorCode: String?)

    fun showWallet(walletInfo: WalletInfo)

    fun showUserInfo(userInfo: UserInfo)

    fun showVipMenus(menuList: List<VipMenu>?)
}
