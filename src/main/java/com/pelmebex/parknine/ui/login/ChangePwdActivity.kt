/*
 * Lets a signed-in user change their password by reading three trimmed fields, checking them
 * locally, then calling AuthModel.changePassword and acting on the ServiceResult it returns. The
 * request is bound to the activity's DESTROY event, so a response that arrives after the screen is
 * gone is dropped. The forget-password button hands off to ForgetPswActivity instead.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.trello.rxlifecycle2.android.ActivityEvent

class ChangePwdActivity : BaseActivity() {
    private var countDownTimer: CodeCountDownTimer? = null

    /**
     * Each field is trimmed before validation, so leading or trailing spaces neither count toward
     * the six-character minimum nor reach the server.
     */
    private fun submitChange() {
        val oldPwd = findViewById<ClearEditText>(R.id.et_old_pwd).text.toString().trim()
        val newPwd = findViewById<ClearEditText>(R.id.et_new_pwd).text.toString().trim()
        val confirmPwd = findViewById<ClearEditText>(R.id.et_confirm_pwd).text.toString().trim()
        if (!validatePasswords(oldPwd, newPwd, confirmPwd)) return
        // A success and a server-side rejection both come back through onChangeResult; only errors
        // raised by the stream itself reach onChangeError.
        AuthModel.get().changePassword(oldPwd, newPwd).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe({ result -> onChangeResult(this, result) }, { error -> onChangeError(this, error) })
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast is shown; for example a
     * five-character new password fails at the second check even when the confirmation also
     * differs. Only a minimum length of 6 is enforced here.
     */
    private fun validatePasswords(oldPwd: String, newPwd: String, confirmPwd: String): Boolean {
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length < 6) {
            toast("请输入6-16位原密码")
            return false
        }
        if (TextUtils.isEmpty(newPwd) || newPwd.length < 6) {
            toast("请输入6-16位新密码")
            return false
        }
        if (TextUtils.isEmpty(confirmPwd) || confirmPwd.length < 6) {
            toast("请输入6-16位确认密码")
            return false
        }
        if (newPwd != confirmPwd) {
            toast("两次密码不一致")
            return false
        }
        return true
    }

    private fun onChangeError(activity: ChangePwdActivity, error: Throwable) {
        activity.toast(error.message)
    }

    /**
     * A successful result closes the screen; otherwise the server's error text is shown and the
     * form stays filled for another try.
     */
    private fun onChangeResult(activity: ChangePwdActivity, result: ServiceResult<*>) {
        if (result.isSuccess) {
            activity.toast("修改成功")
            activity.finish()
        } else {
            activity.toast(result.error)
        }
    }

    /**
     * Handles the two click listeners set in onCreate; any other id falls through and does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_modify_pwd -> submitChange()
            R.id.tv_forget_pwd -> ForgetPswActivity.start(this)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePwdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        initTitleBar("修改密码")
        findViewById<TextView>(R.id.tv_modify_pwd).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener(this)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
