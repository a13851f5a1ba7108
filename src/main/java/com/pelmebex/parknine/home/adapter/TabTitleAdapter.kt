/*
 * Supplies title views and a rounded line indicator to the magic-indicator navigator for a fixed
 * array of tab titles. Each title scales between 0.625 and full size around its bottom center, and
 * only the title whose index equals selectedIndex, which starts at 0, is drawn with fake bold.
 * Taps are only forwarded as an index to an optional OnTabClickListener, so the owner has to
 * switch pages itself.
 */
package com.pelmebex.parknine.home.adapter

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil


class TabTitleAdapter(private val titles: Array<String>) : CommonNavigatorAdapter() {

    private var selectedIndex: Int = 0
    private var listener: OnTabClickListener? = null

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val pagerTitleView = ScaleTransitionPagerTitleView(context)
        pagerTitleView.setNormalColor(Color.parseColor("#7A767C"))
        pagerTitleView.setSelectedColor(Color.parseColor("#33EFF2"))
        val padding = DensityUtil.dip2px(context, 3.0)
        pagerTitleView.setPadding(padding, 0, padding, 0)
        pagerTitleView.setTextSize(21f)
        if (i == selectedIndex) {
            pagerTitleView.paint.isFakeBoldText = true
        } else {
            pagerTitleView.paint.isFakeBoldText = false
        }

        // With text size 21, a title at minimum scale is drawn at about 13.1 (21 × 0.625).
        pagerTitleView.setMinScale(0.625f)

        // The pivot is set in a posted runnable because width and height are zero until the view
        // has been laid out.
        pagerTitleView.post(Runnable {
            applyPivot(pagerTitleView)
        })
        pagerTitleView.text = titles[i]
        // The listener is read at tap time, so one set after the views are built still works; with
        // none set, taps do nothing.
        pagerTitleView.setOnClickListener {
            listener?.onTabSelected(i)
        }
        return pagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val color = Color.parseColor("#33EFF2")
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // A 16-high line with radius 8, half its height, and width 60 is drawn as a pill with
        // fully rounded ends.
        indicator.lineHeight = 16f
        indicator.roundRadius = 8f
        indicator.lineWidth = 60f
        indicator.setColors(color)
        indicator.layoutParams =
                FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    // The bottom margin is in raw pixels, not converted from dp.
                    bottomMargin = 5
                }
        return indicator
    }

    interface OnTabClickListener {
        fun onTabSelected(position: Int)
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        this.listener = listener
    }

    /**
     * 以底部中点为缩放中心
     */
    private fun applyPivot(titleView: ScaleTransitionPagerTitleView) {
        val w = titleView.width
        val h = titleView.height

        // For a 100×40 title the pivot becomes (50, 40), so scaling keeps the bottom edge fixed
        // and shrinks toward its center.
        titleView.pivotX = w / 2f
        titleView.pivotY = h.toFloat()
    }


}
