/*
 * Resets a forgotten password using an SMS code. The get-code button checks the phone number,
 * requests a code from CodeModel with type 2 and, when a result arrives, starts a countdown on
 * that button. The modify button checks phone, code and new password locally and sends them to
 * AuthModel.requestResetPsw, showing a message and finishing when the result comes back. Both
 * requests are tied to the activity lifecycle, and any countdown still running is cancelled in
 * onDestroy.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.parknine.utils.StringHelper
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.code.CodeModel
import com.trello.rxlifecycle2.android.ActivityEvent

class ForgetPswActivity : BaseActivity() {
    /**
     * Holds the latest countdown so that onDestroy can cancel it; it is replaced each time a code
     * request returns a result.
     */
    private var countDownTimer: CodeCountDownTimer? = null

    private fun sendSmsCode2() {
        val phone = findViewById<ClearEditText>(R.id.et_phone).text.toString().trim()
        // A malformed number is rejected with a toast before any network call is made.
        if (StringHelper.isPhoneNumber(phone)) {
            // bindToLifecycle ends the stream at the lifecycle event that matches the point of
            // subscription; errors are shown through doOnError, and the empty error consumer stops
            // them from surfacing as unhandled.
            CodeModel.get().sendSmsCode(phone, 2).compose(bindToLifecycle()).doOnError { error -> onSendCodeError(this, error) }.subscribe({ result -> onSendCodeResult(this, result) }, { })
        } else {
            toast(R.string.input_correct_phone)
        }
    }

    private fun onSendCodeError(activity: ForgetPswActivity, error: Throwable) {
        activity.toast(error.message)
    }

    private fun onSendCodeResult(activity: ForgetPswActivity, result: ServiceResult<*>) {
        // A new timer replaces the field, counting 60,000 ms in 1,000 ms steps on the get-code
        // button.
        activity.countDownTimer = CodeCountDownTimer(activity.findViewById<TextView>(R.id.btn_get_code), 60_000, 1_000)
        activity.countDownTimer?.start()
    }

    private fun submitReset() {
        val phone = findViewById<ClearEditText>(R.id.et_phone).text.toString().trim()
        val code = findViewById<ClearEditText>(R.id.et_code).text.toString().trim()
        val password = findViewById<EditText>(R.id.et_password).text.toString().trim()
        if (!validateResetInputs(phone, code, password)) return
        // Unlike the SMS request, this one is bound to DESTROY, so it keeps running while the
        // activity is merely paused.
        AuthModel.get().requestResetPsw(phone, code, password).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnError { error -> onResetError(this, error) }.subscribe({ result -> onResetResult(this, result) }, { })
    }

    /**
     * Checks stop at the first failing field in the order phone, code, password. The code only has
     * to be non-empty, while the password needs at least 6 characters after trimming, so "  12345
     * " fails.
     */
    private fun validateResetInputs(phone: String, code: String, password: String): Boolean {
        if (!StringHelper.isPhoneNumber(phone)) {
            toast(R.string.input_correct_phone)
            return false
        }
        if (TextUtils.isEmpty(code)) {
            toast(R.string.input_correct_code)
            return false
        }
        if (TextUtils.isEmpty(password) || password.length < 6) {
            toast(R.string.input_correct_password)
            return false
        }
        return true
    }

    private fun onResetError(activity: ForgetPswActivity, error: Throwable) {
        activity.toast(error.message)
    }

    /**
     * Any emitted value counts as success; the message argument is ignored and the screen closes.
     */
    private fun onResetResult(activity: ForgetPswActivity, message: String) {
        activity.toast("密码重置成功")
        activity.finish()
    }

    /**
     * Routes the clicks from the two listeners registered in onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_get_code -> sendSmsCode2()
            R.id.btn_modify -> submitReset()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ForgetPswActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_psw)
        initTitleBar("重置密码")
        findViewById<TextView>(R.id.btn_get_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_modify).setOnClickListener(this)
    }

    override fun onDestroy() {
        // Cancels a countdown that may still be running; the field is null if no code was ever
        // requested.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
