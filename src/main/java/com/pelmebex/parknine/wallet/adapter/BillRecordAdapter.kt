/*
 * Binds one bill record row, choosing the layout by the billType fixed at construction rather than
 * by anything in the record. Types 1 and 2 show a signed amount with an icon and a tappable target
 * user. Types 3 and 4 show a money value and hide the target user. Every type shows date and time
 * taken from createTime.
 */
package com.pelmebex.parknine.wallet.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.SpannableTextBuilder
import com.pelmebex.parknine.user.UserIndexActivity
import com.pelmebex.xchat_android_core.bills.bean.BillRecord
import com.pelmebex.xchat_android_library.utils.DateFormatUtils
import java.util.Date
import kotlin.math.absoluteValue

class BillRecordAdapter(private val billType: Int) : BaseQuickAdapter<BillRecord, BaseViewHolder>(R.layout.item_user_bill_record) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BillRecord) {
        val tvTargetUid = helper.getView<TextView>(R.id.tv_target_uid)
        val tvNumber = helper.getView<TextView>(R.id.tv_money)
        val tvInfoText = helper.getView<TextView>(R.id.tv_info_text)
        val ivRechargeGold = helper.getView<ImageView>(R.id.iv_gold)

        // A billType other than 1 to 4 changes only the date and time views.
        when (billType) {
            1 -> {
                // The target row is shown only when showTargetUser is 1, but its text and click
                // handler are set either way.
                tvTargetUid.visibility = if (item.showTargetUser == 1) View.VISIBLE else View.GONE
                val builder = SpannableTextBuilder(tvTargetUid)
                builder.appendColored("对象用户", Color.parseColor("#7A767C"), false)
                builder.appendColored(item.targetNick, Color.parseColor("#F944A1"), true)
                tvTargetUid.text = builder.getText()
                tvTargetUid.setOnClickListener { onPinkTargetClick(item) }
                tvNumber.text = if (item.amount.toDouble() >= 0) "+" + item.amount else item.amount
                tvNumber.setTextColor(Color.parseColor("#FFFFFF"))
                tvInfoText.text = item.title
                ivRechargeGold.visibility = View.VISIBLE
                ivRechargeGold.setImageResource(R.drawable.ic_charge_gold)
            }
            2 -> {
                tvTargetUid.visibility = if (item.showTargetUser == 1) View.VISIBLE else View.GONE
                val builder = SpannableTextBuilder(tvTargetUid)
                builder.appendColored("对象用户", Color.parseColor("#7A767C"), false)
                builder.appendColored(item.targetNick, Color.parseColor("#35C6FF"), true)
                tvTargetUid.text = builder.getText()
                // Type 2 differs from type 1 only in the blue nick and the diamond icon.
                tvTargetUid.setOnClickListener { onBlueTargetClick(item) }
                tvNumber.text = if (item.amount.toDouble() >= 0) "+" + item.amount else item.amount
                tvNumber.setTextColor(Color.parseColor("#FFFFFF"))
                tvInfoText.text = item.title
                ivRechargeGold.visibility = View.VISIBLE
                ivRechargeGold.setImageResource(R.drawable.icon_small_diamond)
            }
            3 -> {
                tvTargetUid.visibility = View.GONE
                // Money is shown here without a sign prefix, unlike type 4.
                tvNumber.text = item.money + "元"
                tvNumber.setTextColor(Color.parseColor("#F944A1"))
                // Only objType 1 appends the amount with the gold unit; other objTypes show the
                // title alone.
                val extra = if (item.objType == 1) "${item.amount}金币" else ""
                tvInfoText.text = "${item.title}$extra"
                ivRechargeGold.visibility = View.GONE
            }
            4 -> {
                tvTargetUid.visibility = View.GONE
                tvNumber.text = if (item.money.toDouble() >= 0) "+${item.money}元" else "${item.money}元"
                tvNumber.setTextColor(Color.parseColor("#35C6FF"))
                // The amount is shown as an absolute Double, so "-200" appears as 200.0.
                tvInfoText.text = "${item.title}${item.amount.toDouble().absoluteValue}钻石"
                ivRechargeGold.visibility = View.GONE
            }
        }
        // Date reads createTime as epoch milliseconds; the same instant is formatted into separate
        // date and time views.
        helper.setText(R.id.tv_date, DateFormatUtils.formatDate(Date(item.createTime)))
                .setText(R.id.tv_time, DateFormatUtils.formatTime(Date(item.createTime)))
    }

    private fun onPinkTargetClick(item: BillRecord) {
        // Both click handlers open the profile page of targetUid.
        UserIndexActivity.start(mContext, item.targetUid)
    }

    private fun onBlueTargetClick(item: BillRecord) {
        UserIndexActivity.start(mContext, item.targetUid)
    }
}
