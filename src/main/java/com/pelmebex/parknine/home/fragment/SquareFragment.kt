/*
 * Builds the square tab, which holds two separate pager-and-indicator sets, one per gender layout,
 * and shows one at a time by toggling visibility. initiate wires both tab sets, the city picker
 * and the click handlers, then starts loading the city forms and the current user, whose gender
 * picks the layout shown first. Later LoginEvent and RefreshSquareEvent messages from EventBus
 * redo that choice. The gender field and the forms list are shared state: the switch button reads
 * gender to toggle, and the location text reads forms to decide whether to open the picker or
 * reload.
 */
package com.pelmebex.parknine.home.fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseFragment
import com.pelmebex.parknine.home.adapter.HomePagerAdapter
import com.pelmebex.parknine.home.adapter.TabTitleAdapter
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.parknine.picker.LocationSelectDialog
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.code.CodeFormModel
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.event.CityChangedEvent
import com.pelmebex.xchat_android_core.user.event.RefreshSquareEvent
import com.pelmebex.xchat_android_core.user.event.RefreshSquareListEvent
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.trello.rxlifecycle2.android.FragmentEvent
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 广场Tab
 */
class SquareFragment : BaseFragment() {

    /**
     * Which layout is showing: 1 for the male layout, 2 for the female one, 0 until the user reply
     * or a toggle sets it. The switch flips 1 to 2 and anything else to 1, so from 0 a tap gives
     * 1.
     */
    private var gender = 0
    /**
     * City choices for the picker. It stays empty until a reply with at least one entry arrives,
     * and the location click treats empty as "reload instead of open".
     */
    private val forms = ArrayList<Form>()
    private lateinit var selectLocationDialog: LocationSelectDialog

    companion object {}

    /**
     * Sex 1 or 2 shows its layout and hides the other with INVISIBLE, so the hidden one keeps its
     * space. Any other value leaves both layouts alone but is still stored and gets
     * select_female_user, since the icon test is only sex == 1. Example: gender 1, tap switch,
     * updateSex(2): female layout visible, gender 2.
     */
    private fun updateSex(sex: Int) {
        when (sex) {
            1 -> {// 男
                requireView().findViewById<FrameLayout>(R.id.fl_male_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<FrameLayout>(R.id.fl_female_layout).setVisibility(View.INVISIBLE)
            }

            2 -> {// 女
                requireView().findViewById<FrameLayout>(R.id.fl_male_layout).setVisibility(View.INVISIBLE)
                requireView().findViewById<FrameLayout>(R.id.fl_female_layout).setVisibility(View.VISIBLE)
            }
        }
        gender = sex
        requireView().findViewById<ImageView>(R.id.iv_switch_sex).setImageResource(if (sex == 1) {
            R.drawable.select_male_user
        } else {
            R.drawable.select_female_user
        })
    }

    /**
     * Requests code form type 2 and rebuilds forms from the reply. Clearing first keeps repeated
     * calls from duplicating entries. The fixed entries "0" and "1" go in front only when the
     * server data is non-empty, so an empty reply leaves forms empty and the next location tap
     * retries. Errors are swallowed and leave forms unchanged.
     */
    private fun loadServiceForms() {
        CodeFormModel.get().requestCodeForm(2).compose(bindToLifecycle()).compose(RxHelper.handleSchedulers()).subscribe({ serviceResult ->
            forms.clear()
            if (serviceResult.getData().isNotEmpty()) {
                forms.add(Form("0", "附近"))
                forms.add(Form("1", "常驻城市"))
                forms.addAll(serviceResult.getData())
            }
        }, { })
    }

    /**
     * Sets the first layout from the user's gender. Gender 2 shows the male layout and stores 1;
     * any other value shows the female layout and stores 2. Each branch logs its own launch stat,
     * and a RefreshSquareListEvent is posted whatever the gender. Errors are ignored.
     */
    private fun loadUserInfo() {
        // This reply is bound to the view's life, so a reply that arrives after the view is gone
        // is dropped.
        UserModel.get().requestUserInfo(AuthModel.get().getCurrentUid()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe({ it ->
            if (it.getGender() == 2) {
                requireView().findViewById<FrameLayout>(R.id.fl_male_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<FrameLayout>(R.id.fl_female_layout).setVisibility(View.INVISIBLE)
                gender = 1
                StatUtil.onEvent("app_launch_female", "应用启动女")
            } else {
                requireView().findViewById<FrameLayout>(R.id.fl_male_layout).setVisibility(View.INVISIBLE)
                requireView().findViewById<FrameLayout>(R.id.fl_female_layout).setVisibility(View.VISIBLE)
                gender = 2
                StatUtil.onEvent("app_launch_male", "应用启动男")
            }
            EventBus.getDefault().post(RefreshSquareListEvent())
        }, { })
    }

    /**
     * Builds the female layout's two pages and tab strip. Tab clicks move the pager directly, and
     * MagicIndicatorHelper.bind ties the indicator to the same pager.
     */
    private fun initFemaleTabs() {
        val titles = arrayOf("附近", "萌新")
        val fragments = ArrayList<Fragment>()
        fragments.add(NearbySquareFragment())
        fragments.add(SquareGridFragment())

        val commonNavigator = CommonNavigator(context)
        val adapter = TabTitleAdapter(titles)
        adapter.setOnTabClickListener(object : TabTitleAdapter.OnTabClickListener {
            override fun onTabSelected(postion: Int) {
                requireView().findViewById<ViewPager>(R.id.female_view_pager).setCurrentItem(postion)
            }
        })
        commonNavigator.setSkimOver(true)
        commonNavigator.setTitleAlignBottom(true)
        commonNavigator.leftPadding = ScreenUtil.dip2px(10f)
        commonNavigator.rightPadding = ScreenUtil.dip2px(10f)
        commonNavigator.setAdapter(adapter)
        requireView().findViewById<MagicIndicator>(R.id.female_magic_indicator).setNavigator(commonNavigator)
        requireView().findViewById<ViewPager>(R.id.female_view_pager).setAdapter(HomePagerAdapter(childFragmentManager, fragments))
        // A limit equal to the page count keeps both child pages alive while the other is shown,
        // so switching does not rebuild them.
        requireView().findViewById<ViewPager>(R.id.female_view_pager).setOffscreenPageLimit(fragments.size)
        MagicIndicatorHelper.bind(requireView().findViewById<MagicIndicator>(R.id.female_magic_indicator), requireView().findViewById<ViewPager>(R.id.female_view_pager))
    }

    /**
     * Same construction as initFemaleTabs, but on the male pager and indicator ids. The nearby
     * page here comes from newInstance(1) instead of the no-argument constructor.
     */
    private fun initMaleTabs() {
        val titles = arrayOf("附近", "会员")
        val fragments = ArrayList<Fragment>()
        fragments.add(NearbySquareFragment.newInstance(1))
        fragments.add(SquareListFragment())

        val commonNavigator = CommonNavigator(context)
        val adapter = TabTitleAdapter(titles)
        adapter.setOnTabClickListener(object : TabTitleAdapter.OnTabClickListener {
            override fun onTabSelected(postion: Int) {
                requireView().findViewById<ViewPager>(R.id.male_view_pager).setCurrentItem(postion)
            }
        })
        commonNavigator.setSkimOver(true)
        commonNavigator.setTitleAlignBottom(true)
        commonNavigator.leftPadding = ScreenUtil.dip2px(10f)
        commonNavigator.rightPadding = ScreenUtil.dip2px(10f)
        commonNavigator.setAdapter(adapter)
        requireView().findViewById<MagicIndicator>(R.id.male_magic_indicator).setNavigator(commonNavigator)
        requireView().findViewById<ViewPager>(R.id.male_view_pager).setAdapter(HomePagerAdapter(childFragmentManager, fragments))
        requireView().findViewById<ViewPager>(R.id.male_view_pager).setOffscreenPageLimit(fragments.size)
        MagicIndicatorHelper.bind(requireView().findViewById<MagicIndicator>(R.id.male_magic_indicator), requireView().findViewById<ViewPager>(R.id.male_view_pager))
    }

    /**
     * Every step uses requireView, so this must run only after the view exists, or it throws
     * IllegalStateException. The network loads start last, after the handlers that depend on their
     * results are attached.
     */
    override fun initiate() {
        EventBus.getDefault().register(this)

        initFemaleTabs()
        initMaleTabs()

        selectLocationDialog = LocationSelectDialog(mContext, object : CityPickListener {
            override fun onSelect(cityType: String, city: String, code: String?) {
                requireView().findViewById<TextView>(R.id.tv_location).setText(city)
                EventBus.getDefault().post(CityChangedEvent(cityType, code))
                // cityType "0" gets no toast. "1" gets the toast only. Any other value also logs
                // the other-city stat. These ids equal those of the two forms that
                // loadServiceForms puts first.
                if ("0" != cityType) {
                    toast("已筛选定位或常驻城市为该区域的用户")
                    if ("1" != cityType) {
                        StatUtil.onEvent("squarelist_othercity", "广场列表_筛选其他城市")
                    }
                }
            }

            override fun onSelectLists(provinces: ArrayList<String>, cities: ArrayList<String>) {
            }
        }).createPopup() as LocationSelectDialog
        // Whenever the picker closes, the arrow points down again. setCompoundDrawables draws with
        // the drawable's current bounds, so they are set from its minimum size first.
        selectLocationDialog.setOnDismissListener {
            val drawable = resources.getDrawable(R.drawable.arrow_down)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            requireView().findViewById<TextView>(R.id.tv_location).setCompoundDrawables(null, null, drawable, null)
        }

        requireView().findViewById<ImageView>(R.id.iv_switch_sex).setOnClickListener {
            updateSex(if (gender == 1) 2 else 1)
        }

        // With no forms yet, a tap only starts a reload and returns, and the user must tap again
        // after the reply fills forms. Otherwise the picker gets the current list on each open,
        // and the arrow points up until dismissal resets it.
        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener {
            if (forms.isEmpty()) {
                loadServiceForms()
                return@setOnClickListener
            }
            selectLocationDialog.setForms(forms)
            selectLocationDialog.showAtAnchorView(requireView().findViewById<TextView>(R.id.tv_location), 2, 0)
            val drawable = resources.getDrawable(R.drawable.arrow_up)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            requireView().findViewById<TextView>(R.id.tv_location).setCompoundDrawables(null, null, drawable, null)
        }

        loadServiceForms()
        loadUserInfo()
    }

    override fun onDestroy() {
        // Pairs with the register call in initiate; EventBus throws if a subscriber registers
        // twice without unregistering.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // Re-reads the user after a login so the layout follows the new account's gender.
        loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSquareEvent(event: RefreshSquareEvent) {
        // Same inversion as loadUserInfo: event gender 2 selects 1 and anything else selects 2.
        // Going through updateSex also updates the switch icon.
        updateSex(if (event.gender == 2) 1 else 2)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_square
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
