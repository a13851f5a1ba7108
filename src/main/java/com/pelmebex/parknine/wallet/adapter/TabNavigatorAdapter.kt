/*
 * Supplies a tab strip with one title view per entry in mTitles and a single line indicator. Each
 * title tap is forwarded to an optional listener with the tapped index. Titles are gray when
 * unselected and pink when selected, and the indicator uses the same pink.
 */
package com.pelmebex.parknine.wallet.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil

class TabNavigatorAdapter(private val mTitles: Array<String>) : CommonNavigatorAdapter() {

    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val mColor = Color.parseColor("#F944A1")
        val navIndicator = LinePagerIndicator(context)
        navIndicator.setMode(2)
        navIndicator.setLineHeight(16f)
        navIndicator.setRoundRadius(8f)
        navIndicator.setLineWidth(60f)
        navIndicator.setColors(mColor)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // Layout margins are in pixels, unlike the title padding, which is converted from dp.
        lp.bottomMargin = 5
        navIndicator.setLayoutParams(lp)
        return navIndicator
    }

    override fun getCount(): Int {
        // There is one tab per title, so an empty array gives no tabs.
        return mTitles.size
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val navigatorTitleView = ScaleTransitionPagerTitleView(context)
        navigatorTitleView.setNormalColor(Color.parseColor("#7A767C"))
        navigatorTitleView.setSelectedColor(Color.parseColor("#F944A1"))
        val padding = DensityUtil.dipToPx(context, 10.0)
        navigatorTitleView.setPadding(padding, 0, padding, 0)
        navigatorTitleView.setTextSize(18f)
        navigatorTitleView.setMinScale(1.0f) //锁定大小不变
        // Posted because width and height stay zero until the view has been laid out.
        navigatorTitleView.post { keepPivotCentered(navigatorTitleView) }
        navigatorTitleView.text = mTitles[i]
        navigatorTitleView.setOnClickListener { onTitleClicked(i, it) }
        return navigatorTitleView
    }


    fun setOnItemSelectedListener(l: OnItemSelectedListener?) {
        this.listener = l
    }

    /**
     * 想要让缩放动画的中心点在底柱的中央，需要在缩放时适当修改轴点
     */
    private fun keepPivotCentered(view: ScaleTransitionPagerTitleView) {
        // The pivot is the bottom centre, e.g. an 80 by 40 view scales around (40, 40).
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
    }

    private fun onTitleClicked(index: Int, view: View) {
        // With no listener set the tap is ignored; passing null to the setter clears it.
        listener?.onItemSelected(index)
    }
}
