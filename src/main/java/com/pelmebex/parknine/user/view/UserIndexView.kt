/*
 * Callbacks UserIndexPresenter invokes on its screen; every method is abstract, so an implementer
 * must handle each one. Error callbacks receive -1 as the code when the request threw rather than
 * returning a server result.
 */
package com.pelmebex.parknine.user.view

import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.user.bean.CheckInfo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_library.base.MvpView

interface UserIndexView : MvpView{

    fun showUserIndexError(message: String?, code: Int)

    fun showDynamicList(dynamicList : List<Dynamic>)

    fun showUserInfo(user : UserInfo)

    fun showCheckInfo(info: CheckInfo)

    fun showPayError(errorCode: Int, errorMsg: String?)

    fun showWechatUrl(url : String)

    fun showWalletError(message: String?)

    fun showWalletInfo(walletInfo: WalletInfo)

    fun showAudioChatInfo(info: AvChatInfo)

    /**
     * type is the value passed to requestVideoChat2, returned unchanged.
     */
    fun showVideoChatInfo(info: AvChatInfo, type: Int)

    fun showVideoChatError(errorCode: Int, errorMsg: String?, type: Int)

    fun showRequestError(errorCode: Int, errorMsg: String?)

    fun showChatError(errorMsg: String?)

    fun showCallError(callUrl : String)
}
