/*
 * Shows a two-column, paged list of users fetched through VideoPresenter by listType and the
 * current location, and opens a user's page when an item is tapped. newInstance sets listType
 * before the fragment is shown. initiate wires up refresh, load-more and item clicks, then loads
 * the first page. loadData and fetchNextPage both send 20-per-page requests with the current
 * coordinates. The presenter answers through showLikedUsers or onLoadFailed, which use operaType
 * and page to tell a first page from an appended one, and a LoginEvent triggers a fresh first-page
 * load.
 */
package com.pelmebex.parknine.home.fragment

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpFragment
import com.pelmebex.parknine.home.adapter.VideoListAdapter
import com.pelmebex.parknine.home.presenter.VideoPresenter
import com.pelmebex.parknine.home.view.RecommendView
import com.pelmebex.parknine.home.weight.LoadMoreView2
import com.pelmebex.parknine.user.UserIndexActivity
import com.pelmebex.parknine.utils.LocationHelper
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.fragment_video_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频
 */
@BindPresenter(VideoPresenter::class)
class VideoListFragment : BaseMvpFragment<RecommendView, VideoPresenter>(), RecommendView {

    /**
     * Sent unchanged with every loadHostList request; it stays 0 unless newInstance set it.
     */
    private var listType: Int = 0

    companion object {
        fun newInstance(listType: Int): VideoListFragment {
            return VideoListFragment().apply {
                setListType(listType)
            }
        }
    }

    private val TAG = "VideoListFragment"
    private val adapter: VideoListAdapter = VideoListAdapter()
    private var page = 1
    override fun getRootLayoutId(): Int = R.layout.fragment_video_list

    /**
     * Registers with EventBus here and unregisters in onDestroy; a login event arriving after
     * the view is destroyed but before onDestroy is skipped, as initiate reloads with the view.
     */
    override fun initiate() {
        EventBus.getDefault().register(this)
        swipe_refresh.setOnRefreshListener {
            loadData()
        }
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = adapter
        adapter.setOnLoadMoreListener({
            fetchNextPage()
        }, recycler_view)
        adapter.setLoadMoreView(LoadMoreView2())
        // When UserUtils.getGender() returns 2, the tap only shows a toast and no user page opens.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (UserUtils.getGender() == 2) {
                toast("同性间无法查看详情")
                return@setOnItemClickListener
            }

            // The position is checked against the data size before indexing, so a tap outside the
            // current data opens nothing.
            if (adapter.data.size > position) {
                val user = adapter.data[position] as User

                UserIndexActivity.startWithPayFlag(mContext,user.uid,false)
            }
        }

        loadData()
    }

    /**
     * 设置列表类型
     */
    private fun setListType(listType: Int) {
        this.listType = listType
    }

    private var isLoading = false
    private var locationReady: Boolean = false

    private fun loadData() {
        isLoading = true
        // 获取位置
        val location = LocationHelper.getLocation()
        // With no location no request is sent; page is left as it was and only the refresh spinner
        // is stopped.
        if (location == null) {
            locationReady = false
            swipe_refresh.isRefreshing = false
        } else {
            page = 1
            mvpPresenter.loadHostList(listType, page, 20, location.latitude, location.longitude)
            locationReady = true
        }
    }

    private fun fetchNextPage() {
        // 获取位置
        val location = LocationHelper.getLocation()

        // Without a location nothing is requested and page is not raised, so it stays in step with
        // the last page asked for.
        if (location != null) {
            page += 1
            mvpPresenter.loadHostList(listType, page, 20, location.latitude, location.longitude)
        }
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
    }

    override fun showSuccess(message: String?) {
        super.showSuccess(message)
    }

    override fun onLoadFailed(errorCode: Int, message: String?) {
        toast(message)
        // A failed later page rolls page back so the next scroll asks for it again: if page 3
        // fails, page becomes 2 and the retry requests 3.
        if (page > 1) {
            page -= 1
            adapter.loadMoreFail()
            return
        }
        // Only a failed first page reaches here; it stops the spinner and swaps the list for the
        // error view.
        this.swipe_refresh.isRefreshing = false
        this.adapter.setNewData(null)
        this.tv_empty.visibility = View.GONE
        this.tv_error.visibility = View.VISIBLE
    }

    override fun showLikedUsers(operaType: Int, users: List<User>?) {
        this.tv_error.visibility = View.GONE
        // operaType 1 replaces the list as a fresh first page; any other value appends to it.
        if (operaType == 1) {
            adapter.setNewData(users)
            tv_empty.visibility = if (users?.isNotEmpty() == true) View.GONE else View.VISIBLE
            swipe_refresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
        } else {
            if (users?.isNotEmpty() == true) {
                adapter.addData(users)
            }
            adapter.loadMoreComplete()
        }

        // Fewer than the 20 requested, or null, means the end. Load-more stays off until the next
        // first-page result re-enables it.
        if (users == null || users.size < 20) {
            adapter.loadMoreEnd()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (view == null) return
        loadData()
    }
}
