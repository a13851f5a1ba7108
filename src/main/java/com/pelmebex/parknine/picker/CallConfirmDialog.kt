/*
 * Shows a summary after a call, built from an AVChatResult: the other party's avatar and nickname,
 * the per-minute price, the duration and the amount spent. The confirm button only closes the
 * dialog. The comment button opens an EvaluateDialog for the same target and then closes this one.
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

class CallConfirmDialog(context: Context, private val chatResult: AVChatResult) : Dialog(context, R.style.MyAlertDialogStyle) {

    private val ownerContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.layout_comment_dialog)
        // A null or empty avatar URL skips the image load and leaves the view as the layout
        // defines it.
        if (!TextUtils.isEmpty(chatResult.targetAvatar)) {
            ImageLoader.loadAvatar(ownerContext, chatResult.targetAvatar, findViewById<CircleImageView>(R.id.iv_avatar)!!)
        }
        findViewById<TextView>(R.id.tv_nickname)!!.text = chatResult.targetNick
        // For a price of 5 this reads "5金币/分钟 ". When isGoldEnough is false, the low-balance
        // notice is appended after it.
        findViewById<TextView>(R.id.tv_price_notice)!!.text = "${chatResult.price}金币/分钟 " + (if (chatResult.isGoldEnough) "" else "，可通话金币余额不足")
        findViewById<TextView>(R.id.tv_duration)!!.text = chatResult.duration
        findViewById<TextView>(R.id.tv_expend)!!.text = chatResult.amount
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tv_comment)!!.setOnClickListener { onCommentClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCommentClick(view: View) {
        val targetUid = chatResult.targetUid
        // A null targetUid becomes 0, which makes EvaluateDialog skip loading evaluations. Passing
        // true marks the target as unlocked, so tags can be toggled and submitted.
        EvaluateDialog(context, if (targetUid == null) 0L else targetUid.toLong(), true).show()
        dismiss()
    }
}
