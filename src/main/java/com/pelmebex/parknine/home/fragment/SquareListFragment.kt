/*
 * Shows a two-column, paged list of users for the square tab, fetched through SquarePresenter by
 * location plus the chosen city type and code. Initial setup, pull-to-refresh, a city change and a
 * RefreshSquareListEvent all go through loadData, which resets page to 1. Scrolling to the end
 * calls loadNextPage, which raises page. The presenter answers through showUserList or
 * onRequestFailed, and these use operaType or page to tell a first page from an appended one.
 * EventBus registration starts in initiate and ends in onDestroy.
 */
package com.pelmebex.parknine.home.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v7.widget.GridLayoutManager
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 广场
 */
@BindPresenter(SquarePresenter::class)
class SquareListFragment : BaseMvpFragment<UserListView, SquarePresenter>(), UserListView, View.OnClickListener {

    /**
     * Page last requested; it starts at 1, is raised by loadNextPage and is rolled back by
     * onRequestFailed when a later page fails.
     */
    private var page = 1
    private val adapter = SquareAdapter(null)
    /**
     * City filter sent with every request. Both values stay "0" until a CityChangedEvent sets
     * them, and onCityChanged compares against them to skip repeats.
     */
    private var cityType = "0"
    private var cityCode = "0"

    override fun getRootLayoutId(): Int = R.layout.fragment_square_list

    override fun initiate() {
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = adapter
        swipe_refresh.setOnRefreshListener {
            loadData()
        }

        // Fires when the list scrolls near its end while load-more is enabled; showUserList turns
        // it off through loadMoreEnd once a short page arrives.
        adapter.setOnLoadMoreListener({
            loadNextPage()
        }, recycler_view)
        adapter.setLoadMoreView(LoadMoreView2())
        tv_set_location.setOnClickListener(this)
        EventBus.getDefault().register(this)
        page = 1
        loadData()
    }

    private fun loadData() {
        StatUtil.onEvent("squarelist_dropdownrefresh","广场列表_下拉刷新")

        // Reset before the location check, so even without a location the next load-more request
        // starts again from page 2.
        page = 1

        // 根据选择的分区类别获取数据
        val location = LocationHelper.getLocation()

        // Without a location no request is sent; the location prompt is shown instead and the
        // refresh spinner is stopped so it doesn't keep spinning.
        if (location == null) {
            layout_location.visibility = View.VISIBLE
            swipe_refresh.isRefreshing = false
        } else {
            mvpPresenter.loadSquareListFourth(location.longitude.toString(), location.latitude.toString(), page, 20, cityType, cityCode)
        }
    }

    private fun loadNextPage() {
        page += 1

        // Later pages pass null coordinates and send only the page number and city filter.
        mvpPresenter.loadSquareListFourth(null, null, page, 20, cityType, cityCode)
    }

    override fun showUserList(operaType: Int, dataList: List<User>?) {
        layout_location.visibility = View.GONE
        tv_error.visibility = View.GONE
        // operaType 1 replaces the list as a fresh first page; any other value appends to it.
        if (operaType == 1) {
            adapter.setNewData(dataList)
            swipe_refresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
            tv_empty.visibility = if (dataList?.isNotEmpty() == true) View.GONE else View.VISIBLE
        } else {
            if (dataList?.isNotEmpty() == true) {
                adapter.addData(dataList)
            }

            adapter.loadMoreComplete()
        }

        // 20 matches the page size requested, so a short or null page means no more data: 20 users
        // keep load-more on, while 13 users end it.
        if (dataList == null || dataList.size < 20) {
            adapter.loadMoreEnd()
        }
    }

    /**
     * A failed first-page load clears the list and shows only the error view; a failed later page
     * keeps the list, marks load-more as failed and rolls page back, so a retry asks for it again.
     */
    override fun onRequestFailed(errorCode: Int, message: String?) {
        toast(message)
        this.swipe_refresh.isRefreshing = false
        if (page > 1) {
            page--
            this.adapter.loadMoreFail()
            return
        }
        this.adapter.setNewData(null)
        this.tv_empty.visibility = View.GONE
        this.layout_location.visibility = View.GONE
        this.tv_error.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChanged(event: CityChangedEvent) {
        // Same city as the current filter, so there is nothing to reload.
        if (cityType == event.cityType && cityCode == event.cityCode) {
            return
        }

        cityType = event.cityType
        cityCode = event.cityCode

        loadData()

        // Scrolls back so the view starts at the first item of the restarted list.
        recycler_view.smoothScrollToPosition(0)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_set_location) {
            // Opens this app's details page in the system settings; NEW_TASK lets that screen
            // start in its own task.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", mContext.packageName, null)

            intent.data = uri
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Matches the register call in initiate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.t("VipFragment").d("onHiddenChanged" + hidden)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeStatusChanged(event: LikeStatusChangedEvent) {
        val list = adapter.data

        // The return inside this inline forEachIndexed leaves the whole method, so only the first
        // user with a matching uid is updated and redrawn.
        list.forEachIndexed { index, userinfo ->
            if (userinfo.uid == event.uid) {
                userinfo.liked = event.liked
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSquareEvent(event: RefreshSquareListEvent) {
        loadData()
    }
}
