/*
 * Shows users in a two-column staggered grid loaded page by page through SquarePresenter, with
 * pull-to-refresh, load-more and a location prompt. A refresh resets page to 1 and sends the
 * device coordinates, while later pages send null coordinates. The presenter answers through
 * showUserList or onRequestFailed, which keep page, the adapter's load-more state and the empty,
 * error and location views in step. EventBus events are received from initiate until onDestroy.
 */
package com.pelmebex.parknine.home.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpFragment
import com.pelmebex.parknine.home.adapter.SquareAdapter
import com.pelmebex.parknine.home.presenter.SquarePresenter
import com.pelmebex.parknine.home.view.UserListView
import com.pelmebex.parknine.home.weight.LoadMoreView2
import com.pelmebex.parknine.utils.LocationHelper
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.user.event.CityChangedEvent
import com.pelmebex.xchat_android_core.user.event.LikeStatusChangedEvent
import com.pelmebex.xchat_android_core.user.event.RefreshSquareListEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_square_list.*
import org.greenrobot.eventbus.EventBus

@BindPresenter(SquarePresenter::class)
class NearbySquareFragment : BaseMvpFragment<UserListView, SquarePresenter>(), UserListView, View.OnClickListener {
    companion object {
        /**
         * A value of 1 selects loadSquareListFirst and 2 selects loadSquareListSecond. It is set
         * before initiate, whose loadData already uses it. With any other value, loadData and
         * loadNextPage send no request.
         */
        fun newInstance(listType: Int): NearbySquareFragment {
            val fragment = NearbySquareFragment()
            fragment.listType = listType
            return fragment
        }
    }

    private val logTag = "NearbyFragment"

    /**
     * The page number is 1-based. It is raised before each load-more request and lowered again by
     * onRequestFailed, so a retry asks for the same page.
     */
    private var page = 1
    private var listType = 2
    private var adapter = SquareAdapter(null)
    /**
     * City filter sent with every request and replaced by onCityChanged.
     */
    private var cityType = "0"
    private var cityCode = "0"

    /**
     * Called by the adapter's load-more listener with page size 20. It does not check location and
     * passes null longitude and latitude.
     */
    private fun loadNextPage() {
        StatUtil.onEvent("squarelist_flip", "广场列表_翻页加载")
        page += 1
        when (listType) {
            2 -> mvpPresenter.loadSquareListSecond(null, null, page, 20, cityType, cityCode)
            1 -> mvpPresenter.loadSquareListFirst(null, null, page, 20, cityType, cityCode)
        }
    }

    private fun loadData() {
        StatUtil.onEvent("squarelist_dropdownrefresh", "广场列表_下拉刷新")

        page = 1
        val location = LocationHelper.getLocation()
        // With no location no request is sent: the prompt holding tv_set_location appears, the
        // spinner stops and the list keeps its old content.
        if (location == null) {
            layout_location.visibility = View.VISIBLE
            swipe_refresh.isRefreshing = false
        } else {
            when (listType) {
                2 -> mvpPresenter.loadSquareListSecond(location.longitude.toString(), location.latitude.toString(), page, 20, cityType, cityCode)
                1 -> mvpPresenter.loadSquareListFirst(location.longitude.toString(), location.latitude.toString(), page, 20, cityType, cityCode)
            }
        }
    }

    override fun onRequestFailed(errorCode: Int, message: String?) {
        toast(message)
        swipe_refresh.isRefreshing = false
        // A failed later page only undoes its increment, e.g. 3 back to 2, and marks load-more
        // failed, keeping the loaded items. A failed first page clears the list and shows only the
        // error view.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
            return
        }
        adapter.setNewData(null)
        tv_empty.visibility = View.GONE
        layout_location.visibility = View.GONE
        tv_error.visibility = View.VISIBLE
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_square_list
    }

    override fun initiate() {
        EventBus.getDefault().register(this)
        swipe_refresh.setOnRefreshListener(this::loadData);

        recycler_view.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.setAdapter(adapter)
        adapter.setOnLoadMoreListener(this::loadNextPage, recycler_view)

        tv_set_location.setOnClickListener(this)

        adapter.setLoadMoreView(LoadMoreView2())
        page = 1
        loadData()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onCityChanged(event: CityChangedEvent) {
        // An event carrying the current filter is ignored. Otherwise page 1 is reloaded and the
        // grid scrolls to the top.
        if (cityType != event.cityType || cityCode != event.cityCode) {
            cityType = event.cityType
            cityCode = event.cityCode
            loadData()
            recycler_view.smoothScrollToPosition(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_set_location -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", mContext.packageName, null) //注意就是"package",不用改成自己的包名
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.t("NearByFragment").d("onHiddenChanged" + hidden)
    }

    /**
     * 接收点赞是事件
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onLikeStatusChanged(event: LikeStatusChangedEvent) {
        // Only the first item with a matching uid is updated and redrawn.
        for ((index, user) in adapter.getData().withIndex()) {
            if (user.uid == event.uid) {
                user.liked = event.liked
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRefreshSquareEvent(event: RefreshSquareListEvent) {
        loadData()
    }

    /**
     * Type 1 replaces the list and ends the refresh, while any other type appends a later page.
     */
    override fun showUserList(type: Int, list: List<User>?) {
        layout_location.visibility = View.GONE
        tv_error.visibility = View.GONE
        if (type == 1) {
            adapter.setNewData(list)
            if (list != null && list.size > 3) {
                // When more than 3 users arrive, a blank User is inserted at position 3, e.g. 25
                // users become 26 items. The size check below uses the response list, so it
                // ignores this item.
                adapter.addData(3, User())
            }

            tv_empty.visibility = if (list == null || list.isEmpty()) View.VISIBLE else View.GONE

            swipe_refresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
        } else {
            if (list != null && !list.isEmpty()) {
                adapter.addData(list)
            }
            adapter.loadMoreComplete()
        }
        // A null or short response, e.g. 12 users against the page size of 20, ends load-more.
        if (list == null || list.size < 20) {
            adapter.loadMoreEnd()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
