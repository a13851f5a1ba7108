/*
 * Lists users near the last known location, page by page, through VideoPresenter.loadDiscoverList
 * and shows them with DiscoverAdapter. Refresh reloads page 1, and reaching the end asks for page
 * + 1. The presenter replies through showLikedUsers or onLoadFailed. Tapping a row opens that
 * user's index page.
 */
package com.pelmebex.parknine.avchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.avchat.adapter.DiscoverAdapter
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.home.presenter.VideoPresenter
import com.pelmebex.parknine.home.view.RecommendView
import com.pelmebex.parknine.user.UserIndexActivity
import com.pelmebex.parknine.utils.LocationHelper
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.activity_discover.*

/**
 * 发现：附近的用户，20个一页
 */
@BindPresenter(VideoPresenter::class)
class DiscoverActivity : BaseMvpActivity<RecommendView, VideoPresenter>(), RecommendView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DiscoverActivity::class.java))
        }
    }

    private val adapter = DiscoverAdapter()
    // The last page shown. It is set from the code passed to showLikedUsers, so load-more asks for
    // the page after it.
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover)
        initTitleBar("发现")
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        adapter.setOnLoadMoreListener({ load(page + 1) }, recycler_view)
        adapter.setOnItemClickListener { _, _, position -> UserIndexActivity.start(this, adapter.data[position].uid) }
        swipe_refresh.setOnRefreshListener { load(1) }
        load(1)
    }

    private fun load(page: Int) {
        val location = LocationHelper.getLocation()
        // Without a location, 0.0 is sent for both coordinates.
        mvpPresenter.loadDiscoverList(page, 20, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }

    override fun showLikedUsers(code: Int, users: List<User>?) {
        // The presenter passes the loaded page number as code. A code of 1 replaces the list, and
        // any other code appends to it.
        page = code
        swipe_refresh.isRefreshing = false
        val list = users.orEmpty()
        if (code == 1) adapter.setNewData(list) else adapter.addData(list)
        // A page shorter than 20 means there is no more data. With 35 users, page 2 returns 15, so
        // load-more ends.
        if (list.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        tv_empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLoadFailed(code: Int, desc: String?) {
        swipe_refresh.isRefreshing = false
        // Marks load-more as failed so it can be retried. On a failed refresh the existing list
        // stays.
        adapter.loadMoreFail()
        toast(desc)
    }
}
