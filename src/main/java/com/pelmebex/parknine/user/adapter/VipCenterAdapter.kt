/*
 * Binds VIP plan cards. Each card shows a name, a price, a per-day price and the selected state.
 * In renew mode the card shows the renewal price and a struck-through per-day open price next to
 * it. Otherwise it shows the open price and hides the struck-through line.
 */
package com.pelmebex.parknine.user.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.xchat_android_core.user.bean.VipMenu
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil

class VipCenterAdapter : BaseQuickAdapter<VipMenu, BaseViewHolder>(R.layout.item_vip_center_menu) {

    /**
     * Toggled only through setRenewMode, which redraws every card.
     */
    private var renewMode = false

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, menu: VipMenu) {
        // This one price feeds both the gold amount and the per-day text.
        val money = if (renewMode) menu.renewMoney else menu.openMoney
        helper.setText(R.id.tv_menu_name, menu.desc)
                .setText(R.id.tv_gold, money.toString())
                .setText(R.id.tv_per_day, DistanceFormatUtil.formatPerDay(money, menu.dayTime))
        val tvAbandon = helper.getView<TextView>(R.id.tv_abandon)
        // Assigns the strike-through flag as the paint's whole flag set, not combined with
        // existing flags.
        tvAbandon.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvAbandon.text = DistanceFormatUtil.formatPerDay(menu.openMoney, menu.dayTime) + "元/天"
        tvAbandon.visibility = if (renewMode) View.VISIBLE else View.GONE

        // The container and the price both take the selected state, so their backgrounds and text
        // colours can reflect the highlighted plan.
        helper.getView<ConstraintLayout>(R.id.container).isSelected = menu.selected
        helper.getView<TextView>(R.id.tv_gold).isSelected = menu.selected
    }

    /**
     * Redraws all cards because every card's price depends on this flag.
     */
    fun setRenewMode(renewMode: Boolean) {
        this.renewMode = renewMode
        notifyDataSetChanged()
    }
}
