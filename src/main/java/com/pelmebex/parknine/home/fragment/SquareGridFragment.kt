/*
 * Shows users in a two-column grid loaded page by page through SquarePresenter's
 * loadSquareListThird, with pull-to-refresh, load-more and a prompt that opens the app's settings
 * page when no location is available. Page 1 sends the device coordinates and later pages send
 * null ones. showUserList and onRequestFailed take the answers and keep page, the adapter's
 * load-more state and the empty, error and location views in step. EventBus events are received
 * from initiate until onDestroy.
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

@BindPresenter(SquarePresenter::class)
class SquareGridFragment : BaseMvpFragment<UserListView, SquarePresenter>(), UserListView, View.OnClickListener {

    /**
     * The page number is 1-based. The load-more listener raises it before requesting, and
     * onRequestFailed lowers it again on failure.
     */
    private var page = 1
    private var adapter = SquareAdapter(null)
    /**
     * City filter sent with every request and replaced by onCityChanged.
     */
    private var cityType = "0"
    private var cityCode = "0"

    private fun loadData() {
        StatUtil.onEvent("squarelist_dropdownrefresh", "广场列表_下拉刷新")
        page = 1
        val location = LocationHelper.getLocation()
        // Without a location no request is sent: the location prompt appears and the spinner
        // stops.
        if (location == null) {
            layout_location.visibility = View.VISIBLE
            swipe_refresh.isRefreshing = false
        } else {
            mvpPresenter.loadSquareListThird(location.longitude.toString(), location.latitude.toString(), page, 20, cityType, cityCode)
        }
    }


    override fun onRequestFailed(errorCode: Int, message: String?) {
        toast(message)
        swipe_refresh.isRefreshing = false
        // A failed later page is undone, e.g. 4 back to 3, so the next load-more retries it and
        // the loaded items stay. A failed first page clears the list and shows only the error
        // view.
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

    override fun initiate() {

        recycler_view.layoutManager = GridLayoutManager(mContext, 2)

        recycler_view.adapter = adapter

        swipe_refresh.setOnRefreshListener(this::loadData)


        // Requests the next page with null coordinates and page size 20, without checking
        // location.
        adapter.setOnLoadMoreListener({
            page++
            mvpPresenter.loadSquareListThird(null, null, page, 20, cityType, cityCode)
        }, recycler_view)

        adapter.setLoadMoreView(LoadMoreView2())

        tv_set_location.setOnClickListener(this)

        EventBus.getDefault().register(this)
        page = 1
        loadData()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onCityChanged(event: CityChangedEvent) {
        // Reloads page 1 and scrolls to the top only when the type or the code differs from the
        // current filter.
        if (cityType != event.cityType || cityCode != event.cityCode) {
            cityType = event.cityType
            cityCode = event.cityCode
            loadData()
            recycler_view.smoothScrollToPosition(0)
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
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
        Logger.t("NewUserFragment").d("onHiddenChanged" + hidden)
    }

    /**
     * 接收点赞事件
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
     * Type 1 replaces the list, ends the refresh and re-enables load-more, while other types
     * append a later page.
     */
    override fun showUserList(type: Int, list: List<User>?) {
        layout_location.visibility = View.GONE
        tv_error.visibility = View.GONE
        if (type == 1) {
            adapter.setNewData(list)

            swipe_refresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
            // The empty view shows only after a refresh with no users. An empty later page leaves
            // it unchanged.
            tv_empty.visibility = if (list == null || list.isEmpty()) View.VISIBLE else View.GONE

        } else {
            if (list != null && !list.isEmpty()) {
                adapter.addData(list)
            }

            adapter.loadMoreComplete()
        }
        // A null or short response, e.g. 15 users against the page size of 20, ends load-more.
        if (list == null || list.size < 20) {
            adapter.loadMoreEnd()
        }

    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_square_list
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
