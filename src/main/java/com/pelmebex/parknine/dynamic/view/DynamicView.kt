/*
 * Lists the results DynamicPresenter pushes to its view. Every method has an empty default body,
 * so an implementer overrides only the ones it needs.
 */
package com.pelmebex.parknine.dynamic.view

import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_library.base.MvpView

interface DynamicView : MvpView {
    fun showDynamicList(list: List<Dynamic>, page: Int) {}

    fun showWalletInfo(walletInfo: WalletInfo) {}

    fun onReleaseSuccess(dynamicId: String?) {}

    fun showReleaseError(msg: String?) {}

    fun showLoadError(msg: String?) {}

    fun showError(message: String?) {}

    fun onUploadSuccess(filePath: String, url: String) {}
}
