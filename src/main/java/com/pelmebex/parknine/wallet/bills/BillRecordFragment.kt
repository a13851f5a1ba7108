/*
 * Shows a paged list of bill records of one bill type, refreshed by a swipe and extended by
 * scrolling to the end. initiate wires the swipe and load-more listeners to the presenter and asks
 * for the first page of 20; the presenter answers through showRecords or showError. The page field
 * is shared by these paths: a refresh resets it to 1, a scroll to the end raises it before asking,
 * and a failed later page lowers it again. The adapter and the first request use whatever billType
 * holds when initiate runs.
 */
package com.pelmebex.parknine.wallet.bills

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpFragment
import com.pelmebex.parknine.home.weight.LoadMoreView2
import com.pelmebex.parknine.wallet.adapter.BillRecordAdapter
import com.pelmebex.parknine.wallet.presenter.BillsPresenter
import com.pelmebex.parknine.wallet.view.BillsView
import com.pelmebex.xchat_android_core.bills.bean.BillRecord
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.fragment_bills_record.*

@BindPresenter(BillsPresenter::class)
class BillRecordFragment : BaseMvpFragment<BillsView, BillsPresenter>(), BillsView {

    // Falls back to 1 when there are no arguments or the key is absent.
    private var billType = 1
    // One-based number of the last page asked for.
    private var page = 1
    private val billTypeKey = "billType"
    private lateinit var adapter: BillRecordAdapter

    override fun getRootLayoutId() = R.layout.fragment_bills_record

    // Returns a new fragment with billType stored in its arguments; the fragment this is called on
    // is left unchanged.
    fun withBillType(billType: Int): BillRecordFragment {
        val fragment = BillRecordFragment()
        val args = Bundle()
        args.putInt(billTypeKey, billType)
        fragment.arguments = args
        return fragment
    }

    override fun initiate() {
        adapter = BillRecordAdapter(billType)
        swipe_refresh.setOnRefreshListener { refreshRecords() }
        adapter.setOnLoadMoreListener({ loadNextPage() }, rv_records)
        adapter.setLoadMoreView(LoadMoreView2())
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_records.layoutManager = manager
        rv_records.adapter = adapter
        // Page size 20 here matches the threshold in showRecords that decides whether more pages
        // are fetched.
        mvpPresenter.loadRecords(billType, page, 20)
    }

    override fun onInitArguments(arguments: Bundle?) {
        super.onInitArguments(arguments)
        arguments?.let { billType = it.getInt(billTypeKey, 1) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showRecords(data: List<BillRecord>, page: Int) {
        // Page 1 comes from the first load or a refresh, so it replaces the list; an empty first
        // page only shows tv_empty.
        if (page == 1) {
            swipe_refresh.isRefreshing = false
            if (data.isEmpty()) {
                tv_empty.visibility = View.VISIBLE
            } else {
                tv_empty.visibility = View.GONE
                adapter.setNewData(data)
            }
        } else {
            if (data.isEmpty()) {
                // An empty later page stops further load-more requests.
                adapter.loadMoreEnd(true)
            } else {
                adapter.addData(data)
                adapter.loadMoreComplete()
            }
        }
        // A full page keeps loading on: 20 records enable the next request, 13 disable it.
        adapter.setEnableLoadMore(data.size >= 20)
    }

    override fun showError(message: String?) {
        toast(message)
        swipe_refresh.isRefreshing = false
        // Page 3 failing sets page back to 2, so the next scroll asks for page 3 again; page 1 is
        // never lowered.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

    private fun refreshRecords() {
        page = 1
        mvpPresenter.loadRecords(billType, page, 20)
    }

    private fun loadNextPage() {
        // The counter moves before the request; showError moves it back if the load fails, so the
        // next scroll asks for the same page again.
        page++
        mvpPresenter.loadRecords(billType, page, 20)
    }
}
