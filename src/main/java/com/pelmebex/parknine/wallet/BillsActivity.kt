/*
 * Shows a two-tab bill history whose tab set depends on the user's gender value: 1 gets
 * coin-titled tabs with bill types 1 and 3, and 2 gets diamond-titled tabs with types 2 and 4.
 * Tapping a tab moves the pager through onItemSelected, and MagicIndicatorHelper.bind links the
 * indicator to the pager. Any other gender value leaves both the indicator and the pager unset.
 */
package com.pelmebex.parknine.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.home.adapter.HomePagerAdapter
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelmebex.parknine.wallet.adapter.TabNavigatorAdapter
import com.pelmebex.parknine.wallet.bills.BillRecordFragment
import com.pelmebex.xchat_android_core.UserUtils
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import kotlinx.android.synthetic.main.activity_my_bills.*

class BillsActivity : BaseActivity(), TabNavigatorAdapter.OnItemSelectedListener {
    // Title order must match the order in which fragments are added: index 0 titles the first
    // fragment.
    private val coinTitles = arrayOf("金币", "现金")
    private val diamondTitles = arrayOf("钻石", "现金")
    // Filled by one setup method during onCreate; the pager adapter and the page limit both read
    // it.
    private val fragments = mutableListOf<Fragment>()

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context,BillsActivity::class.java))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    // Builds the tabs and the pager together; the fragments must be added before the adapter and
    // offscreenPageLimit read the list.
    private fun setupDiamondTabs() {
        fragments.add(BillRecordFragment().withBillType(2))
        fragments.add(BillRecordFragment().withBillType(4))
        val navigator = CommonNavigator(this)
        val adapter = TabNavigatorAdapter(diamondTitles)
        adapter.setOnItemSelectedListener(this)
        navigator.isSkimOver = true
        navigator.isTitleAlignBottom = true
        navigator.leftPadding = ScreenUtil.dip2px(10f)
        navigator.rightPadding = ScreenUtil.dip2px(10f)
        navigator.adapter = adapter;
        magic_indicator.setNavigator(navigator)
        view_pager.adapter = HomePagerAdapter(supportFragmentManager, fragments)
        // With the limit equal to the page count (2 here), both bill pages stay alive while the
        // user swipes between them.
        view_pager.offscreenPageLimit = fragments.size
        MagicIndicatorHelper.bind(magic_indicator, view_pager)
    }

    private fun setupCoinTabs() {
        fragments.add(BillRecordFragment().withBillType(1))
        fragments.add(BillRecordFragment().withBillType(3))
        val navigator = CommonNavigator(this)
        val adapter = TabNavigatorAdapter(coinTitles)
        adapter.setOnItemSelectedListener(this)
        navigator.isSkimOver = true
        navigator.isTitleAlignBottom = true
        navigator.leftPadding = ScreenUtil.dip2px(10f)
        navigator.rightPadding = ScreenUtil.dip2px(10f)
        navigator.adapter = adapter;
        magic_indicator.setNavigator(navigator)
        view_pager.adapter = HomePagerAdapter(supportFragmentManager, fragments)
        view_pager.offscreenPageLimit = fragments.size
        MagicIndicatorHelper.bind(magic_indicator, view_pager)
    }

    // Called by TabNavigatorAdapter when a tab is tapped, since the adapter is given this activity
    // as its listener.
    override fun onItemSelected(position: Int) {
        view_pager.setCurrentItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_bills)
        iv_back.setOnClickListener(this::onBackClick)
        when (UserUtils.getGender()) {
            1 -> {
                setupCoinTabs()
            }
            2 -> {
                setupDiamondTabs()
            }
        }

    }
}
