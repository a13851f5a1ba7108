/*
 * Shows a call summary from an AVChatResult: the other party's avatar and nickname, the duration,
 * and the amount in the income field. Its single button only dismisses it.
 */
package com.pelmebex.parknine.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.common.widget.CircleImageView
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.im.custom.bean.AVChatResult

class IncomeDialog(context: Context, private val chatResult: AVChatResult) : Dialog(context, R.style.MyAlertDialogStyle) {

    private val ownerContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps also dismiss it, so the confirm button is not required to
        // leave.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.layout_income_dialog)
        // A null or empty avatar URL skips the image load.
        if (!TextUtils.isEmpty(chatResult.targetAvatar)) {
            ImageLoader.loadAvatar(ownerContext, chatResult.targetAvatar, findViewById<CircleImageView>(R.id.iv_avatar)!!)
        }
        findViewById<TextView>(R.id.tv_nickname)!!.text = chatResult.targetNick
        findViewById<TextView>(R.id.tv_duration)!!.text = chatResult.duration
        // Duration and amount are shown exactly as the result's strings, with no formatting here.
        findViewById<TextView>(R.id.tv_income)!!.text = chatResult.amount
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
