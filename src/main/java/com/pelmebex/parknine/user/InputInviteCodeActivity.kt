/*
 * Lets the user enter an invite code, reusing the activity_female_invite_code layout with its
 * title and button text changed and the notice hidden. Tapping the button hides the keyboard,
 * trims the input, and, if it is not empty, checks it with InviteCodeModel while a progress dialog
 * is shown. On success it posts UserInfoUpdateEvent on the default EventBus and closes.
 */
package com.pelmebex.parknine.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.xchat_android_core.code.InviteCodeModel
import com.pelmebex.xchat_android_core.user.event.UserInfoUpdateEvent

import org.greenrobot.eventbus.EventBus

/**
 * 填写邀请码
 */
class InputInviteCodeActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_female_invite_code)
        findViewById<TextView>(R.id.tv_title).text = "填写邀请码"
        findViewById<TextView>(R.id.tv_notice).visibility= View.GONE
        findViewById<TextView>(R.id.tv_next).text = "完成"
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            hideIME()
            // Leading and trailing spaces are trimmed, so input made only of spaces counts as
            // empty.
            val inputCode = findViewById<ClearEditText>(R.id.et_input_invite_code).text?.trim().toString()
            if (TextUtils.isEmpty(inputCode)) {
                toast("请输入邀请码")
                return@setOnClickListener
            }
            submitInviteCode(inputCode)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun submitInviteCode(inputCode: String) {
        dialogManager.showProgressDialog(this)
        // Both outcomes dismiss the progress dialog: doOnError does it on failure and the success
        // lambda does it otherwise. The empty error lambda only stops RxJava's unhandled-error
        // path.
        InviteCodeModel.get()
                .checkInviteCode(inputCode, 2)
                .doOnError {
                    dialogManager.dismissDialog()
                    toast(it.message)
                }.subscribe({ it ->
                    dialogManager.dismissDialog()
                    if (it.isSuccess) {
                        EventBus.getDefault().post(UserInfoUpdateEvent())
                        finish()
                    } else {
                        // When the result is not successful, the screen stays open and shows the
                        // returned error message.
                        toast(it.errorMessage)
                    }
                }, {})
    }

    override fun onDestroy() {
        // Dismissing here stops a progress dialog that is still showing from outliving the
        // activity.
        dialogManager.dismissDialog()
        super.onDestroy()
    }
}
