/*
 * Sets up the video tab: two list pages behind an indicator and pager, plus two header buttons
 * shown only when the user's gender is 2. initiate builds the pages and routes tab clicks through
 * this class's onTabSelected. It also sets the buttons from the cached gender. onLoginEvent later
 * reapplies the same visibility rule from a fresh server read. EventBus registration runs from
 * initiate to onDestroy.
 */
package com.pelmebex.parknine.home.fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.avchat.DiscoverActivity
import com.pelmebex.parknine.base.BaseFragment
import com.pelmebex.parknine.home.adapter.HomePagerAdapter
import com.pelmebex.parknine.home.adapter.TabTitleAdapter
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.user.UserModel
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : BaseFragment(), TabTitleAdapter.OnTabClickListener {

    private val titles = arrayOf("推荐", "同城")
    /**
     * Filled in initiate with one page per title, in the same order, so a tab index is also the
     * page index.
     */
    private val fragments = ArrayList<Fragment>()

    companion object {}

    /**
     * Called by the tab strip; the position goes straight to the pager because titles and
     * fragments share order.
     */
    override fun onTabSelected(postion: Int) {
        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(postion)
    }

    override fun initiate() {
        EventBus.getDefault().register(this)

        fragments.add(VideoListFragment.newInstance(0))
        fragments.add(VideoListFragment.newInstance(1))

        val commonNavigator = CommonNavigator(context)
        val adapter = TabTitleAdapter(titles)
        adapter.setOnTabClickListener(this)
        commonNavigator.setSkimOver(true)
        commonNavigator.setTitleAlignBottom(true)
        commonNavigator.leftPadding = ScreenUtil.dip2px(10f)
        commonNavigator.rightPadding = ScreenUtil.dip2px(10f)
        commonNavigator.setAdapter(adapter)
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        requireView().findViewById<ViewPager>(R.id.view_pager).setAdapter(HomePagerAdapter(childFragmentManager, fragments))
        // A limit of the page count keeps both list pages alive while the other is shown.
        requireView().findViewById<ViewPager>(R.id.view_pager).setOffscreenPageLimit(fragments.size)
        MagicIndicatorHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator), requireView().findViewById<ViewPager>(R.id.view_pager))

        requireView().findViewById<ImageView>(R.id.iv_discover).setOnClickListener {
            DiscoverActivity.start(mContext)
        }
        // Both buttons test gender 2 from the cached UserUtils value, not a server call, so they
        // are shown or hidden together.
        requireView().findViewById<ImageView>(R.id.iv_discover).setVisibility(if (UserUtils.getGender() == 2){
            View.VISIBLE
        } else {
            View.GONE
        })

        requireView().findViewById<ImageView>(R.id.iv_help).setOnClickListener {
            var service = DemoCache.readInitInfo().getCustomerService()
            // The dialog gets both the raw customer service text and a copy with two label
            // substrings removed. Only the second removal ignores case.
            var customerService2 = service.replace("微信", "").replace("QQ", "", true)
            dialogManager.showCopyTextDialog("想出现在官方主播列表或提高收费单价？请联系官方客服", service, customerService2, null)
        }
        requireView().findViewById<ImageView>(R.id.iv_help).setVisibility(if (UserUtils.getGender() != 2){
            View.GONE
        } else {
            View.VISIBLE
        })
    }

    override fun onDestroy() {
        // Pairs with the register call in initiate; EventBus throws if a subscriber registers
        // twice without unregistering.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // Not bound to the lifecycle; a late reply after the view is destroyed is ignored.
        UserModel.get().requestUserInfo(AuthModel.get().getCurrentUid()).subscribe({ it ->
            val root = view ?: return@subscribe
            // Applies the same gender 2 rule as initiate, but to freshly fetched data. On error
            // the stack trace is printed and the buttons keep their current state.
            root.findViewById<ImageView>(R.id.iv_discover).setVisibility(if (it.getGender() == 2){
                View.VISIBLE
            } else {
                View.GONE
            })
            root.findViewById<ImageView>(R.id.iv_help).setVisibility(if (it.getGender() != 2){
                View.GONE
            } else {
                View.VISIBLE
            })
        }, { e -> e.printStackTrace() })
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_video
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
