/*
 * Shows the posts of one user as a paged list and keeps it in step with the detail screen.
 * onCreate reads the user id, wires the adapter, pull-to-refresh and load-more, then asks the
 * presenter for page 1. The presenter answers through showDynamicList or showLoadError. The page
 * field is advanced before each request and rolled back when that request fails. EventBus events
 * posted from DynamicDetailActivity remove deleted rows or copy new like state into matching rows.
 */
package com.pelmebex.parknine.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.dynamic.adapter.DynamicAdapter
import com.pelmebex.parknine.dynamic.bean.DeleteDynamicEvent
import com.pelmebex.parknine.dynamic.bean.RefreshDynamicEvent
import com.pelmebex.parknine.dynamic.presenter.DynamicPresenter
import com.pelmebex.parknine.dynamic.view.DynamicView
import com.pelmebex.parknine.fragment.EmptyViewFactory
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.activity_dynamic.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindPresenter(DynamicPresenter::class)
class DynamicActivity : BaseMvpActivity<DynamicView, DynamicPresenter>(), DynamicView {

    /**
     * Id of the user whose posts are listed; it stays 0 when the extra is absent, and isSelf
     * compares it with the logged-in uid.
     */
    private var userId = 0L
    private var isSelf = false
    private val adapter = DynamicAdapter()
    /**
     * One-based number of the most recently requested page; showDynamicList and showLoadError read
     * it to tell a refresh from a load-more.
     */
    private var page = 1
    /**
     * Backing list handed to the adapter on page 1; it is cleared and refilled on every refresh.
     */
    private val dynamics = ArrayList<Dynamic>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        setSwipeBackEnable(false)
        userId = intent.getLongExtra("userId", 0)
        isSelf = userId == UserUtils.getUserUid()
        tv_title.text = if (isSelf) "我的园圈" else "TA的园圈"
        iv_back.setOnClickListener(this::finishSelf)
        // Paired with the unregister in onDestroy, so delete and like events only reach a live
        // screen.
        EventBus.getDefault().register(this)
        adapter.setOnItemClickListener { adapter, _, position -> onDynamicItemClick(adapter, position) }
        adapter.setOnLoadMoreListener({ loadNextPage() }, recycler_view)
        adapter.setEmptyView(EmptyViewFactory.createEmptyViewWithHint(this, 3, if (userId == UserUtils.getUserUid()) "您还没发布过园圈" else "TA还没有发布过园圈"))
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = adapter
        loadData()
        swipe_refresh.setOnRefreshListener { refreshFirstPage() }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDynamicEvent(event: DeleteDynamicEvent) {
        // Walks backwards so that removing an element does not shift indices not yet visited;
        // every row with the matching id is removed.
        for (i in adapter.data.indices.reversed()) {
            if (adapter.data[i].id == event.dynamic.id) {
                adapter.data.removeAt(i)
                adapter.notifyItemRemoved(i)
            }
        }
    }

    private fun finishSelf(view: View?) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDynamicEvent(event: RefreshDynamicEvent) {
        // Only the like fields are copied, and only into the first row with the same id.
        for ((index, dynamic) in adapter.data.withIndex()) {
            if (dynamic.id == event.dynamic.id) {
                dynamic.likeNum = event.dynamic.likeNum
                dynamic.like = event.dynamic.like
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    override fun showDynamicList(list: List<Dynamic>, page: Int) {
        // Page 1 replaces all rows and ends a pull-to-refresh, whether it came from onCreate or
        // the swipe.
        if (page == 1) {
            swipe_refresh.isRefreshing = false
            dynamics.clear()
            if (list.isNotEmpty()) dynamics.addAll(list)
            adapter.setNewData(dynamics)
        } else {
            if (list.isNotEmpty()) {
                // The adapter already holds dynamics as its data, so only the new page is appended
                adapter.addData(list)
                adapter.loadMoreComplete()
            }
            // A page shorter than the 20 that loadData asks for means nothing is left. For
            // example, 13 rows on page 3 stop further load-more calls.
            if (list.size < 20) {
                adapter.loadMoreEnd(true)
            }

        }
    }

    private fun onDynamicItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        val dynamic = this.adapter.data[position]
        DynamicDetailActivity.start(this, dynamic)
    }

    private fun loadNextPage() {
        // Incremented before the request, so a failure must undo it in showLoadError.
        page += 1
        loadData()
    }

    private fun refreshFirstPage() {
        page = 1
        loadData()
    }

    private fun loadData() {
        // The page size 20 must match the end-of-list check in showDynamicList.
        mvpPresenter.loadDynamics(page, 20, userId)
    }

    override fun showLoadError(msg: String?) {
        swipe_refresh.isRefreshing = false
        // Only later pages roll back, so the next load-more asks for the same page again; a failed
        // page 1 just stops the refresh spinner.
        if (page > 1) {
            page -= 1
            adapter.loadMoreFail()
        }
        toast(msg)
    }

    companion object {
        /**
         * The user id put here is read back in onCreate under the same key.
         */
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, DynamicActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }


}
