/*
 * Shows the user's contacts as three swipeable tabs: a ViewPager with one fragment per tab, and a
 * MagicIndicator strip built from the same titles. A tap on a tab reaches selectTab through the
 * navigator adapter's listener and moves the pager, while MagicIndicatorHelper.bind keeps the
 * strip following pager swipes. Titles, TabInfo entries and fragments are matched by index.
 */
package com.pelmebex.parknine.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager

import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.bindView
import com.pelmebex.parknine.decoration.view.widgets.TabNavigatorAdapter
import com.pelmebex.parknine.fragment.TabPagerAdapter
import com.pelmebex.parknine.home.fragment.AttentionFragment
import com.pelmebex.parknine.fans.FansListFragment
import com.pelmebex.parknine.ui.im.friend.FriendListFragment
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelmebex.xchat_android_core.home.bean.TabInfo

class ContactsActivity : BaseActivity(), TabNavigatorAdapter.OnTabSelectListener {

    companion object {
        /**
         * Sets the TabInfo list capacity and the offscreen page limit, and matches the three
         * titles and three fragments.
         */
        const val COUNT = 3
    }

    /**
     * Invoked by TabNavigatorAdapter once onCreate has registered this activity as its listener.
     */
    override fun selectTab(position: Int) {
        viewPager.currentItem = position
    }

    private val viewIndicator: MagicIndicator by bindView(R.id.view_indicator)
    private val viewPager: ViewPager by bindView(2131298079)
    /**
     * The order must match createFragments, since page i shows fragment i under title i.
     */
    private val tabTitles = arrayOf("好友", "关注", "粉丝")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        initTitleBar("联系人")

        // Each TabInfo takes its index as id, so ids run 0 to 2 in title order.
        val tabInfoList = ArrayList<TabInfo>(COUNT)
        for (i in tabTitles.indices) {
            tabInfoList.add(TabInfo(i, tabTitles[i]))
        }

        // A limit of 2 keeps up to two pages alive on each side of the current one, so with three
        // pages none is destroyed once created.
        viewPager.offscreenPageLimit = COUNT - 1
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, createFragments(), tabTitles)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        val adapter = TabNavigatorAdapter(this, tabInfoList, 3)
        adapter.setIndicatorColor(ContextCompat.getColor(context, R.color.app_color))
        adapter.setSelectedColor(ContextCompat.getColor(context, R.color.app_color))
        adapter.setNormalColor(ContextCompat.getColor(context, R.color.color_333333))
        adapter.setRoundRadius(3f)
        adapter.setLineHeight(5f)
        adapter.setLineWidth(9f)
        adapter.setTextSize(19f)
        adapter.setMinScale(0.75f)
        // This listener is the path from a tab tap to selectTab.
        adapter.setOnTabSelectListener(this)
        commonNavigator.adapter = adapter
        viewIndicator.navigator = commonNavigator
        MagicIndicatorHelper.bind(viewIndicator, viewPager)
    }


    /**
     * Each fragment gets the same arguments; list order sets the tab order.
     */
    private fun createFragments(): List<Fragment> {
        return mutableListOf<Fragment>().apply {
            // 好友列表
            add(FriendListFragment.newInstance(false, 6))
            // 关注列表
            add(AttentionFragment.newInstance(false, 6))
            // 粉丝列表
            add(FansListFragment.newInstance(false, 6))
        }
    }
}
