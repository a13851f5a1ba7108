/*
 * Binds an Evaluation to a row that shows its name and count, and marks the count view as selected
 * when evaluated is true.
 */
package com.pelmebex.parknine.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.xchat_android_core.user.bean.Evaluation

class EvaluationAdapter() : BaseQuickAdapter<Evaluation, BaseViewHolder>(R.layout.item_evaluation) {

    override fun convert(helper: BaseViewHolder, item: Evaluation) {
        val evaluationName = helper.getView<TextView>(R.id.tv_evaluation_name)
        val evaluationCount = helper.getView<TextView>(R.id.tv_evaluation_count)
        evaluationName.text = item.name
        evaluationCount.text = item.count.toString()
        // Set on every bind, whether true or false, so a recycled row does not keep an earlier
        // row's selected state.
        evaluationCount.isSelected = item.evaluated
    }
}
