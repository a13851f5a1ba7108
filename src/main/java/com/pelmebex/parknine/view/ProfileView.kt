/*
 * View callbacks a presenter drives to report loading, messages, errors and coded results.
 */
package com.pelmebex.parknine.view

import com.pelmebex.xchat_android_library.base.MvpView

interface ProfileView : MvpView {

    fun setLoading(isLoading: Boolean)
    fun showMessage(message: String?)
    fun showError(errorMsg: String)
    fun showResult(code: Int, data: String?)
}
