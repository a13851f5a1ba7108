/*
 * Callbacks that deliver a page of bill records with its page number, or an error message.
 */
package com.pelmebex.parknine.wallet.view

import com.pelmebex.xchat_android_core.bills.bean.BillRecord
import com.pelmebex.xchat_android_library.base.MvpView

interface BillsView : MvpView {

    fun showRecords(data: List<BillRecord>, page: Int)
    fun showError(message: String?)
}
