/*
 * Lets the user set a new password by typing it twice, checking both entries locally before
 * calling AuthModel.setPassword. The request is bound to the activity's destroy event, so a reply
 * that arrives after destruction is dropped. A successful reply toasts and closes the screen; a
 * failed one toasts the error.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.trello.rxlifecycle2.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_set_password.*

class SetPwdActivity : BaseActivity() {

    private var countDownTimer: CodeCountDownTimer? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SetPwdActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        initTitleBar("设置密码")
        // Only the submit view is wired, and onClick handles its id.
        tv_modify_pwd.setOnClickListener(this)
    }

    private fun validatePasswords(newPwd: String, confirmPwd: String): Boolean {
        // Checks run in order and stop at the first failure, so only one toast shows. Example: new
        // "12345" fails on length before the confirm field is checked, while "123456" and "123457"
        // pass both length checks and fail on the mismatch.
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

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_modify_pwd -> {
                // Trimming happens before both validation and sending, so surrounding spaces are
                // neither counted nor sent: "  abc123 " becomes "abc123".
                var newPwd = et_new_pwd.text.toString().trim()
                var confirmPwd = et_confirm_pwd.text.toString().trim()
                if (validatePasswords(newPwd, confirmPwd)) {
                    val setPwd = AuthModel.get().setPassword(newPwd)
                    // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so
                    // neither callback runs on a finished screen. Errors are toasted in doOnError,
                    // and the empty consumer keeps them from surfacing as unhandled.
                    setPwd.compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError { throwable ->
                            onSetPasswordError(throwable)
                        }
                        .subscribe({ result -> onSetPasswordResult(result) }, { })
                }
            }
        }
    }

    /**
     * 设置密码错误回调
     */
    private fun onSetPasswordError(throwable: Throwable) {
        toast(throwable.message)
    }


    /**
     * 设置密码回调
     */
    private fun onSetPasswordResult(result: ServiceResult<*>) {
        if (result.isSuccess) {
            toast("设置成功")
            finish()
        } else {
            // Unlike the success branch, the failure text comes from the result's error field, not
            // its message.
            toast(result.error)
        }
    }

    override fun onDestroy() {
        countDownTimer?.apply { cancel() }
        super.onDestroy()
    }
}
