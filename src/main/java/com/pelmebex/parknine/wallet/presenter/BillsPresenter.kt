/*
 * Fetches one page of bill records from BillModel and passes the list or the error message to the
 * attached view, skipping the call when no view is attached.
 */
package com.pelmebex.parknine.wallet.presenter

import com.pelmebex.parknine.wallet.view.BillsView
import com.pelmebex.xchat_android_core.bills.BillModel
import com.pelmebex.xchat_android_core.bills.bean.BillRecord
import com.pelmebex.xchat_android_library.base.BasePresenter

class BillsPresenter : BasePresenter<BillsView>() {

    /**
     * The page number is passed back with the list so the view can tell a replacement from an
     * append.
     */
    fun loadRecords(billType: Int, page: Int, pageSize: Int) {
        with(BillModel.get()) {
            requestBillRecords(billType, page, pageSize)
                    .doOnError { onRequestError(it) }
                    .subscribe({ it -> onRecordsLoaded(page, it) }, { })
        }
    }

    private fun onRequestError(t: Throwable) {
        mvpView?.showError(t.message)
    }

    private fun onRecordsLoaded(page: Int, list: List<BillRecord>) {
        mvpView?.showRecords(list, page)
    }
}
