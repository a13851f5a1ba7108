/*
 * Binds a Form name into the form-code item and picks the text colour and background from its
 * isSelected and isClicked flags.
 */
package com.pelmebex.parknine.dialog.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.xchat_android_core.code.bean.Form

class FormCodeAdapter : BaseQuickAdapter<Form, BaseViewHolder>(R.layout.item_form_code){
    private val selectedTextColor = Color.parseColor("#F944A1")
    private val clickedTextColor = Color.parseColor("#E1E1E2")
    private val normalTextColor = Color.parseColor("#7A767C")
    private val clickedBgColor = Color.parseColor("#312B35")

    override fun convert(helper: BaseViewHolder, item: Form) {

        val tvCode = helper.getView<TextView>(R.id.tv_code_name)
        tvCode.text = item.name
        // isSelected takes priority over isClicked for the text colour: selected and clicked gives
        // pink, clicked alone gives light grey, and neither gives mid grey.
        tvCode.setTextColor(
            if (item.isSelected)
               selectedTextColor
            else if (item.isClicked)
               clickedTextColor
            else
                normalTextColor)
        // The background depends only on isClicked, and 0x00000000 is fully transparent, so an
        // unclicked item shows what lies behind it.
        tvCode.setBackgroundColor(if (item.isClicked)
            clickedBgColor
        else
            0x00000000)
    }
}
