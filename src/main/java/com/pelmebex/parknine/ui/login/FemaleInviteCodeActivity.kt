/*
 * Gate screen in sign-up where an invite code is entered and verified through InviteCodeModel with
 * type 2 before moving on to AddUserInfoActivity. An empty code opens a dialog that lets the user
 * either skip straight to AddUserInfoActivity or go back to typing. Leaving, by the back arrow or
 * the system back key, asks for confirmation and then logs out through AuthModel before finishing.
 * A progress dialog covers the check and is dismissed on both result paths and again in onDestroy.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.code.InviteCodeModel

/**
 * 女性邀请码（验证）
 */
class FemaleInviteCodeActivity : BaseActivity() {
    /**
     * Errors are routed through doOnError to onCheckError, and the empty error consumer in
     * subscribe only absorbs them so they are not rethrown as unhandled; either way the progress
     * dialog gets dismissed.
     */
    private fun checkInviteCode2(code: String) {
        dialogManager.showProgressDialog(this)
        InviteCodeModel.get().checkInviteCode(code, 2).doOnError { error: Throwable ->
            onCheckError(this,
                error)
        }.subscribe({ result: ServiceResult<*> ->
            onCheckResult(this,
                result)
        }, { _: Throwable -> })
    }

    private fun onCheckError(activity: FemaleInviteCodeActivity, error: Throwable) {
        activity.dialogManager.dismissDialog()
        activity.toast(error.message)
    }

    /**
     * On success this screen finishes, so going back from the user info page does not return here;
     * a rejected code leaves the input in place and shows the server's message.
     */
    private fun onCheckResult(activity: FemaleInviteCodeActivity, result: ServiceResult<*>) {
        activity.dialogManager.dismissDialog()
        if (result.isSuccess) {
            AddUserInfoActivity.start(activity, 2)
            activity.finish()
        } else {
            activity.toast(result.errorMessage)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FemaleInviteCodeActivity::class.java))
        }
        /**
         * These JvmStatic wrappers expose the private logout path and skip-to-profile path as
         * static calls on the class, taking the activity instance to act on.
         */
        @JvmStatic fun logoutAndExit(a: FemaleInviteCodeActivity) = a.logoutAndFinish(a)
        @JvmStatic fun openAddUserInfo(a: FemaleInviteCodeActivity) = a.goToAddUserInfo(a)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_female_invite_code)
        // Swipe-back is turned off, so leaving the screen goes through the confirmation in
        // confirmExit rather than a gesture.
        setSwipeBackEnable(false)
        findViewById<TextView>(R.id.tv_next).setOnClickListener({ view: View -> onNextClick(this, view) })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener({ view: View -> onBackClick(this, view) })
    }

    private fun onNextClick(activity: FemaleInviteCodeActivity, view: View) {
        activity.hideIME()
        val codeEdit = activity.findViewById<ClearEditText>(R.id.et_input_invite_code)
        val code = codeEdit.text?.trim().toString()
        // Input made only of whitespace trims to empty and is treated as no code, which leads to
        // the skip dialog instead of a server check.
        if (TextUtils.isEmpty(code)) {
            activity.showInviteCodeNotice()
        } else {
            activity.checkInviteCode2(code)
        }
    }

    private fun onBackClick(activity: FemaleInviteCodeActivity, view: View) {
        activity.confirmExit()
    }

    // "下一步" skips the invite code and continues to the user info page
    private fun showInviteCodeNotice() {
        dialogManager.showOkCancelDialog(getString(R.string.input_invite_code_notice), "下一步", "填邀请码", true) { goToAddUserInfo(this) }
    }

    private fun goToAddUserInfo(activity: FemaleInviteCodeActivity) {
        AddUserInfoActivity.start(activity, 2)
        activity.finish()
    }

    // Confirming the exit logs the user out
    private fun confirmExit() {
        dialogManager.showOkCancelDialog(getString(R.string.notice_back), "退出", "取消", true) { logoutAndFinish(this) }
    }

    private fun logoutAndFinish(activity: FemaleInviteCodeActivity) {
        AuthModel.get().logout()
        activity.finish()
    }

    /**
     * System back leads to the same confirmation as the back arrow, so it never finishes the
     * activity directly.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onDestroy() {
        // Dismisses any progress or confirmation dialog still showing before the window is torn
        // down.
        dialogManager.dismissDialog()
        super.onDestroy()
    }
}
