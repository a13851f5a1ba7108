/*
 * Fills a VIP screen from three independent requests: the wallet, the user profile for the current
 * uid, and the VIP menu list. Each request delivers success or failure to the matching VipView
 * method when a view is attached. The Rx requests pass both a result and an error lambda to
 * subscribe, while the menu request uses an HttpCallback.
 */
package com.pelmebex.parknine.user.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.user.view.VipView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.pay.PayModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.VipModel
import com.pelmebex.xchat_android_core.user.bean.VipMenu
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

class VipPresenter : BaseMvpPresenter<VipView>() {

    /**
     * One VipModel per presenter, reused by every loadVipMenuList call.
     */
    private val vipModel: VipModel = VipModel()

    /**
     * 加载钱包信息
     */
    fun loadWalletInfo() {
        PayModel.get()
                .walletInfo
                .subscribe({ info ->
                    if (mvpView != null) {
                        mvpView.showWallet(info)
                    }
                }, { e ->
                    if (mvpView != null) {
                        mvpView.showWalletError(e.message)
                    }
                })
    }

    /**
     * 加载个人信息
     */
    fun loadUserInfo() {
        // The uid is read from UserUtils.getUserUid at each call rather than being passed in.
        val uid = UserUtils.getUserUid()
        UserModel.get().requestUserInfo(uid)
                .subscribe({ info ->
                    if (mvpView != null) {
                        mvpView.showUserInfo(info)
                    }
                }, { e ->
                    if (mvpView != null) {
                        mvpView.showUserInfoError(e.message)
                    }
                })
    }

    /**
     * 加载VIP列表
     */
    fun loadVipMenuList() {
        vipModel.getVipMenuList(object : HttpCallback<List<VipMenu>>() {
            override fun onSuccess(data: List<VipMenu>) {
                if (mvpView != null) {
                    mvpView.showVipMenus(data)
                }
            }

            // Only the failure message reaches the view; the code is not forwarded.
            override fun onFail(code: Int, message: String) {
                if (mvpView != null) {
                    mvpView.showVipMenuError(message)
                }
            }
        })
    }

}
