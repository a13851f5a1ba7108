/*
 * Shows the name of each ChildForm in the form-code item and colours the text pink when the item
 * is selected and grey when it is not.
 */
package com.pelmebex.parknine.dialog.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.xchat_android_core.code.bean.ChildForm

class ChildCodeAdapter() : BaseQuickAdapter<ChildForm, BaseViewHolder>(R.layout.item_form_code) {
    /**
     * The colours are parsed once for each adapter, not on every bind.
     */
    private  val selectedColor = Color.parseColor("#F944A1")
    private  val normalColor = Color.parseColor("#7A767C")

    override fun convert(helper: BaseViewHolder, item: ChildForm) {

        val tvCode = helper.getView<TextView>(R.id.tv_code_name)
        tvCode.text = item.name
        tvCode.setTextColor(if (item.isSelected) selectedColor else normalColor)
    }
}
