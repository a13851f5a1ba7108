/*
 * Shows a paged feed of dynamics that can be filtered by city and gender, with pull-to-refresh and
 * load-more sharing one page counter. Each refresh or filter change resets page to 1 and calls
 * loadData, which sends page, a size of 20, cityCode and gender to the presenter. The presenter
 * answers through showDynamicList or showLoadError. City choices come from forms, which
 * loadCodeForms fills and the location popup displays. EventBus events reload, patch or prune the
 * list, and the register in initiate is paired with the unregister in onDestroy.
 */
package com.pelmebex.parknine.home.fragment

import android.support.v7.widget.LinearLayoutManager
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpFragment
import com.pelmebex.parknine.dynamic.DynamicDetailActivity
import com.pelmebex.parknine.dynamic.ReleaseDynamicActivity
import com.pelmebex.parknine.dynamic.adapter.DynamicAdapter
import com.pelmebex.parknine.dynamic.bean.DeleteDynamicEvent
import com.pelmebex.parknine.dynamic.bean.RefreshDynamicEvent
import com.pelmebex.parknine.dynamic.bean.ReleaseDynamicEvent
import com.pelmebex.parknine.dynamic.presenter.DynamicPresenter
import com.pelmebex.parknine.dynamic.view.DynamicView
import com.pelmebex.parknine.fragment.EmptyViewFactory
import com.pelmebex.parknine.home.weight.LoadMoreView2
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.parknine.picker.LocationSelectDialog
import com.pelmebex.parknine.real.activity.FemaleRealActivity
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.code.CodeFormModel
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.fragment_dynamic.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindPresenter(DynamicPresenter::class)
class DynamicListFragment : BaseMvpFragment<DynamicView, DynamicPresenter>(), DynamicView {
    /**
     * Stays empty until a form request returns a non-empty list, and the location click handler
     * relies on that to tell whether to retry loading.
     */
    private val forms = ArrayList<Form>()
    private lateinit var selectLocationDialog: LocationSelectDialog

    private val adapter = DynamicAdapter()
    /**
     * Page number sent to the presenter, starting at 1. Load-more raises it before the request,
     * and showLoadError lowers it again if that request fails.
     */
    private var page = 1
    /**
     * Starts as "0", the same code as the first entry loadCodeForms adds to forms. The popup may
     * later set it to null.
     */
    private var cityCode: String? = "0"

    // 0: all users, 1: male, 2: female
    private var gender = 0

    override fun initiate() {
        EventBus.getDefault().register(this)
        adapter.setOnItemClickListener { _, _, position ->
            DynamicDetailActivity.start(mContext, adapter.data[position])
        }
        // The page is raised before loadData so the request asks for the next page. If the request
        // fails, showLoadError undoes the increment.
        adapter.setOnLoadMoreListener({
            page++
            loadData()
            StatUtil.onEvent("dongtai_nextpage", "动态列表翻页")
        }, recycler_view)
        adapter.setLoadMoreView(LoadMoreView2())
        recycler_view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = adapter

        // Shows the spinner for the first load. It is cleared only by a type-1 result or by an
        // error.
        swipe_refresh.isRefreshing = true
        loadData()
        loadCodeForms()

        swipe_refresh.setOnRefreshListener {
            page = 1
            loadData()
            StatUtil.onEvent("dongtai_refresh", "动态列表下拉刷新")
        }

        // Cycles the filter: all -> female -> male -> all
        iv_switch_sex.setOnClickListener {
            page = 1
            when (gender) {
                0 -> {
                    gender = 2
                    iv_switch_sex.setImageResource(R.drawable.select_female_user)
                }
                1 -> {
                    gender = 0
                    iv_switch_sex.setImageResource(R.drawable.select_all_user)
                }
                2 -> {
                    gender = 1
                    iv_switch_sex.setImageResource(R.drawable.select_male_user)
                }
            }
            loadData()
        }

        iv_release.setOnClickListener {
            // Does nothing if no user info is available. Users with gender 1 can publish directly,
            // users with gender 2 must have realPerson set, and any other gender value does
            // nothing.
            val userInfo = UserUtils.getUserInfo() ?: return@setOnClickListener
            when (userInfo.gender) {
                1 -> ReleaseDynamicActivity.launch(mContext)
                2 -> {
                    if (userInfo.realPerson) {
                        ReleaseDynamicActivity.launch(mContext)
                    } else {
                        dialogManager.showOkCancelDialog("需完成Real真人认证后操作", "开始认证", "下次再说", true) { openFemaleReal() }
                    }
                }
            }
        }

        selectLocationDialog = LocationSelectDialog(mContext, object : CityPickListener {
            override fun onSelect(cityType: String, city: String, cityCode: String?) {
                tv_location.text = city
                page = 1
                this@DynamicListFragment.cityCode = cityCode
                loadData()
            }

            override fun onSelectLists(provinces: ArrayList<String>, cities: ArrayList<String>) {
            }
        }).createPopup() as LocationSelectDialog

        // Restores the down arrow whenever the popup closes, however it was dismissed.
        selectLocationDialog.setOnDismissListener {
            val drawableDown = resources.getDrawable(R.drawable.arrow_down)
            drawableDown.setBounds(0, 0, drawableDown.minimumWidth, drawableDown.minimumHeight)
            tv_location.setCompoundDrawables(null, null, drawableDown, null)
        }

        tv_location.setOnClickListener {
            // If the forms have not arrived yet, this click only starts another fetch. The popup
            // opens on a later click, once the forms are filled.
            if (forms.isEmpty()) {
                loadCodeForms()
                return@setOnClickListener
            }
            selectLocationDialog.setForms(forms)
            selectLocationDialog.showAtAnchorView(tv_location, 2, 0)
            val drawableUp = resources.getDrawable(R.drawable.arrow_up)
            drawableUp.setBounds(0, 0, drawableUp.minimumWidth, drawableUp.minimumHeight) // 这一步必须要做,否则不会显示.
            tv_location.setCompoundDrawables(null, null, drawableUp, null)
        }
    }

    private fun loadCodeForms() {
        // The subscription is tied to the fragment lifecycle. Failures are ignored and leave forms
        // as they were.
        CodeFormModel.get().requestCodeForm(2).compose(bindToLifecycle()).compose(RxHelper.handleSchedulers()).subscribe({ serviceResult ->
            forms.clear()
            // The two fixed entries are added only when the server list is non-empty. An empty
            // reply therefore leaves forms empty, so the next tap retries the fetch.
            if (!serviceResult.data.isEmpty()) {
                forms.add(Form("0", "全部"))
                forms.add(Form("1", "常驻城市"))
                forms.addAll(serviceResult.data)
            }
        }, { })
    }

    private fun loadData() {
        // The page size of 20 must match the size < 20 check in showDynamicList, which ends
        // load-more.
        mvpPresenter.loadDynamicsFiltered(page, 20, cityCode, gender)
    }

    override fun showDynamicList(list: List<Dynamic>, type: Int) {
        // A type of 1 replaces the whole list. Any other type appends a page.
        if (type == 1) {
            swipe_refresh.isRefreshing = false
            adapter.setNewData(list)
            adapter.setEmptyView(EmptyViewFactory.createEmptyViewWithHint(mContext, 3, "想见的TA还没有发布过动态"))
        } else {
            if (!list.isEmpty()) {
                adapter.addData(list)
                adapter.loadMoreComplete()
            }
            // A page with fewer than 20 items, including an empty one, means there is nothing more
            // to load. For example, 7 items appended means load-more ends.
            if (list.size < 20) adapter.loadMoreEnd()
        }
    }

    override fun showLoadError(error: String?) {
        swipe_refresh.isRefreshing = false
        // Only a failed load-more rolls the page back, so the next scroll asks for the same page
        // again. A failed page-1 load leaves page at 1.
        if (page > 1) page--
        adapter.loadMoreComplete()
        toast(error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        page = 1
        loadData()
        // Login and publish both return to page 1 and scroll to the top so the newest items are
        // visible.
        recycler_view.smoothScrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseDynamicEvent(event: ReleaseDynamicEvent) {
        page = 1
        loadData()
        recycler_view.smoothScrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDynamicEvent(event: RefreshDynamicEvent) {
        // The index is incremented before the comparison, so it equals the item's position. Only
        // the first matching id is updated and redrawn.
        var index = -1
        for (d in adapter.data) {
            index++
            if (d.id == event.dynamic.id) {
                d.likeNum = event.dynamic.likeNum
                d.like = event.dynamic.like
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDynamicEvent(event: DeleteDynamicEvent) {
        // Iterates backwards so that removing an item does not shift the positions still to be
        // visited. Every item with a matching id is removed.
        for (index in adapter.data.size - 1 downTo 0) {
            if (adapter.data[index].id == event.dynamic.id) {
                adapter.data.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }

    private fun openFemaleReal() {
        FemaleRealActivity.start(mContext)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event handler runs on a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * This and the overrides below it only delegate to the inherited implementations.
     */
    override fun showReleaseError(error: String?) {
        super.showReleaseError(error)
    }

    override fun onUploadSuccess(imgUrl: String, thumbnail: String) {
        super.onUploadSuccess(imgUrl, thumbnail)
    }

    override fun getRootLayoutId() = R.layout.fragment_dynamic

    override fun showError(error: String?) {
        super.showError(error)
    }

    override fun onReleaseSuccess(dynamic: String?) {
        super.onReleaseSuccess(dynamic)
    }

    override fun showWalletInfo(walletInfo: WalletInfo) {
        super.showWalletInfo(walletInfo)
    }

    companion object {
        @JvmStatic fun openFemaleReal(f: DynamicListFragment) = f.openFemaleReal()
    }

}
