/*
 * Drives a user's index screen: each public method starts one request through UserModel,
 * DynamicModel, VipModel or PayModel and hands the outcome to the attached UserIndexView. Rx-based
 * requests send their error and result to private helpers in the companion object. Those helpers
 * receive the presenter explicitly and reach the view through presenter.mvpView, doing nothing
 * when no view is attached. Callback-based requests check mvpView inline instead. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.pelmebex.parknine.user.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.user.view.UserIndexView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.dynamic.DynamicModel
import com.pelmebex.xchat_android_core.pay.PayModel
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.VipModel
import com.pelmebex.xchat_android_core.user.bean.CheckInfo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback
import com.pelmebex.xchat_android_library.base.PresenterEvent

class UserIndexPresenter : BaseMvpPresenter<UserIndexView>() {

    /**
     * 加载个人信息
     *
     * @param uid
     */
    fun loadUserIndex(uid: Long) {
        // Bound until the presenter's DESTROY event, so a result arriving after that event is not
        // delivered to the view.
        UserModel.get()
                .requestUserIndex(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doOnError { e -> onUserIndexError(this, e) }
                .subscribe { result -> onUserIndexResult(this, result) }
    }

    /**
     * 加载动态列表
     *
     * @param uid
     */
    fun loadDynamicList(uid: Long) {
        // Every argument except uid is fixed, so repeated calls differ only by the user.
        DynamicModel().getDynamicList(1, 20, "0", 0, uid, object : HttpCallback<List<Dynamic>>() {
            override fun onSuccess(data: List<Dynamic>) {
                if (mvpView != null) {
                    mvpView.showDynamicList(data)
                }
            }

            // Failures produce no view callback for this request.
            override fun onFail(code: Int, message: String) {}
        })
    }

    /**
     * 微信支付
     *
     * @param uid
     * @param money
     */
    fun payForWechat2(uid: Long, money: Boolean) {
        // bindToLifecycle ties the request to the presenter's lifecycle; a successful string
        // result goes to showWechatUrl.
        PayModel.get()
                .payForWechat(uid, money)
                .compose(bindToLifecycle())
                .doOnError { e -> onWechatPayError(this, e) }
                .subscribe { result -> onWechatPayResult(this, result) }
    }

    /**
     * 微信支付
     *
     * @param uid
     * @param money
     */
    fun recharge(uid: Long, money: Boolean) {
        // This is the same payForWechat request as payForWechat2, but the outcome is routed
        // through the recharge helpers, which hand a successful string to showCallError instead of
        // showWechatUrl.
        PayModel.get()
                .payForWechat(uid, money)
                .compose(bindToLifecycle())
                .doOnError { e -> onRechargeError(this, e) }
                .subscribe { result -> onRechargeResult(this, result) }
    }

    /**
     * 加载钱包信息
     */
    fun loadWalletInfo() {
        // The emitted WalletInfo is passed unchanged to showWalletInfo, and errors go to
        // showWalletError.
        PayModel.get()
                .walletInfo
                .doOnError { e -> onWalletError(this, e) }
                .subscribe { info -> onWalletInfo(this, info) }
    }

    /**
     * 加载审核资料
     *
     * @param uid
     */
    fun loadCheckInfo(uid: Long) {
        // Success shows the CheckInfo, while a failure's message is sent to showChatError.
        VipModel().getCheckInfo(uid, object : HttpCallback<CheckInfo>() {
            override fun onSuccess(data: CheckInfo) {
                if (mvpView != null) {
                    mvpView.showCheckInfo(data)
                }
            }

            override fun onFail(code: Int, message: String) {
                if (mvpView != null) {
                    mvpView.showChatError(message)
                }
            }
        })
    }

    /**
     * 请求聊天
     *
     * @param targetUid
     */
    fun requestAudioChat2(targetUid: Long) {

        // On success the payload must be an AvChatInfo. Failures reach showRequestError with -1
        // for a thrown error or the server code otherwise.
        PayModel.get()
                .requestAudioChat(targetUid)
                .compose(bindToLifecycle())
                .doOnError { e -> onAudioChatError(this, e) }
                .subscribe { result -> onAudioChatResult(this, result) }
    }

    /**
     * 聊天
     *
     * @param targetUid
     * @param type
     */
    fun requestVideoChat2(targetUid: Long, type: Int) {

        // The type decides which side of the pair the current user takes. With uid 100 and target
        // 200, type 1 sends (200, 100), type 2 sends (100, 200), and any other type sends (200,
        // 200).
        val uid = UserUtils.getUserUid()
        val firstUid = if (type == 2) uid else targetUid
        val secondUid = if (type == 1) uid else targetUid

        PayModel.get()
                .requestVideoChat(firstUid, secondUid)
                .compose(bindToLifecycle())
                .doOnError { e -> onVideoChatError(this, type, e) }
                .subscribe { result -> onVideoChatResult(this, type, result) }

    }

    /**
     * Each helper reads mvpView through ?.let, so once the view is detached the call does nothing.
     */
    companion object {

        private fun onUserIndexError(presenter: UserIndexPresenter, e: Throwable) {

            // A thrown error is reported with code -1; this view method takes the message first
            // and then the code.
            presenter.mvpView?.let { it.showUserIndexError(e.message, -1) }
        }

        private fun onUserIndexResult(presenter: UserIndexPresenter, result: ServiceResult<*>) {

            // When isSuccess is true, data must be a UserInfo or the cast throws. Failures pass
            // result.message, whereas the pay and chat helpers below pass result.error.
            if (result.isSuccess) {
                presenter.mvpView?.let {
                    it.showUserInfo(result.data as UserInfo)
                }
            } else {
                presenter.mvpView?.let { it.showUserIndexError(result.message, result.code) }
            }
        }

        private fun onWechatPayError(presenter: UserIndexPresenter, e: Throwable) {

            presenter.mvpView?.let { it.showPayError(-1, e.message) }
        }

        private fun onWechatPayResult(presenter: UserIndexPresenter, result: ServiceResult<*>) {

            if (result.isSuccess) {
                // A successful pay result's data must be a String, which is handed to
                // showWechatUrl.
                presenter.mvpView?.let { it.showWechatUrl(result.data as String) }
            } else {
                presenter.mvpView?.let { it.showPayError(result.code, result.error) }
            }
        }

        private fun onRechargeError(presenter: UserIndexPresenter, e: Throwable) {

            presenter.mvpView?.let { it.showPayError(-1, e.message) }
        }

        private fun onRechargeResult(presenter: UserIndexPresenter, result: ServiceResult<*>) {

            if (result.isSuccess) {
                // The recharge success string goes to showCallError, and failures share
                // showPayError with the WeChat path.
                presenter.mvpView?.let { it.showCallError(result.data as String) }
            } else {
                presenter.mvpView?.let { it.showPayError(result.code, result.error) }
            }
        }

        private fun onWalletError(presenter: UserIndexPresenter, e: Throwable) {
            presenter.mvpView?.let { it.showWalletError(e.message) }
        }

        private fun onWalletInfo(presenter: UserIndexPresenter, info: WalletInfo) {

            presenter.mvpView?.let { it.showWalletInfo(info) }
        }

        private fun onAudioChatError(presenter: UserIndexPresenter, e: Throwable) {

            presenter.mvpView?.let { it.showRequestError(-1, e.message) }
        }

        private fun onAudioChatResult(presenter: UserIndexPresenter, result: ServiceResult<*>) {
            if (result.isSuccess) {
                presenter.mvpView?.let { it.showAudioChatInfo(result.data as AvChatInfo) }
            } else {
                presenter.mvpView?.let { it.showRequestError(result.code, result.error) }
            }
        }

        private fun onVideoChatError(presenter: UserIndexPresenter, type: Int, e: Throwable) {

            presenter.mvpView?.let { it.showVideoChatError(-1, e.message, type) }
        }

        private fun onVideoChatResult(presenter: UserIndexPresenter, type: Int, result: ServiceResult<*>) {

            if (result.isSuccess) {
                // The type given to requestVideoChat2 is passed back unchanged with either
                // outcome.
                presenter.mvpView?.let { it.showVideoChatInfo(result.data as AvChatInfo, type) }
            } else {
                presenter.mvpView?.let { it.showVideoChatError(result.code, result.error, type) }
            }
        }
    }

}
