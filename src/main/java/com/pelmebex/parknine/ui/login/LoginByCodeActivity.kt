/*
 * Shows the screen where the user enters the verification code sent to a phone number, and logs in
 * with that code. The phone number comes from the launching intent. Login starts once the code
 * field reports it is complete, and on success the screen returns RESULT_OK to its caller. A
 * 60-second countdown starts on creation. When it ends, the waiting tip is hidden and the resend
 * link appears, and a resend restarts the countdown only after the code is sent. The one countdown
 * subscription is kept in a field so each restart and onDestroy can dispose the previous one.
 */
package com.pelmebex.parknine.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.auth.exception.BanAccountException
import com.pelmebex.xchat_android_core.code.CodeModel
import com.pelmebex.xchat_android_core.initial.InitialModel
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class LoginByCodeActivity : BaseActivity() {
    /**
     * The extra is required: the !! throws on first access, which is in onCreate when the
     * description text is set, if the launcher left it out.
     */
    private val phoneNumber by lazy {
        intent.getStringExtra(KEY_PHONE_NUMBER)!!
    }

    /**
     * Held so a restarted countdown cancels the running one; the login and resend calls are tied
     * to the lifecycle instead.
     */
    private var countdownDisposable: Disposable? = null


    companion object {
        private const val KEY_PHONE_NUMBER = "phone_number"

        /**
         * Started for result so the caller sees RESULT_OK in its onActivityResult under the given
         * request code.
         */
        fun start(activity: Activity, phoneNumber: String, code: Int) {
            val intent = Intent(activity, LoginByCodeActivity::class.java)
            intent.putExtra(KEY_PHONE_NUMBER, phoneNumber)
            activity.startActivityForResult(intent, code)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, one per second after a
        // one-second delay, so the label runs 59S down to 0S and onComplete then resets it to 60S.
        countdownDisposable = Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    findViewById<LinearLayout>(R.id.ll_code_tip).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_regain_code).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_second).text = "60S"
                }
                .subscribe {
                    val second = findViewById<TextView>(R.id.tv_second)
                    // For example, the tenth tick shows 60 - 10 = "50S".
                    second.text = "${60 - it}S"
                }
    }

    private fun handleLoginError(throwable: Throwable) {
        // The dialog shows the full customer-service text and passes as the account that same text
        // with "微信" and any case of "QQ" removed.
        if (throwable is BanAccountException) {
            val customerService = InitialModel.get().getCacheInitInfo().getCustomerService()
            var account = customerService.replace("微信", "")
            account = account.replace("QQ", "", true)
            getDialogManager().showBanTipDialog("账号操作违规，已被封禁", "请添加$customerService", account, null)
        } else if (throwable is HttpException || throwable is UnknownHostException) {
            toast("请检查您的网络")
        } else {
            toast(throwable.message)
        }
    }

    @SuppressLint("CheckResult")
    private fun loginByCode2(code: String) {
        hideIME()
        getDialogManager().showProgressDialog(this@LoginByCodeActivity, "正在登录...", true, null)
        // bindUntilEvent(DESTROY) drops the result if the screen is destroyed first, so no
        // dismiss, setResult or finish runs on a dead activity.
        AuthModel.get().loginByCode(phoneNumber, code)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    getDialogManager().dismissDialog()
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                    getDialogManager().dismissDialog()
                    handleLoginError(it)
                })
        // Recorded when the request is issued, whatever its outcome.
        StatUtil.onEvent("login_phone_click", "登录注册页_手机号登录")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_code)
        setSwipeBackEnable(false)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Each time CodeEditText reports the input finished, a new login request is made.
        findViewById<CodeEditText>(R.id.et_code).setOnTextFinishListener {
            loginByCode2(it.toString())
        }
        findViewById<TextView>(R.id.tv_desc).text = "验证码已发送至$phoneNumber"

        findViewById<TextView>(R.id.tv_regain_code).setOnClickListener {
            resendCode()
        }
        // Assigning flags replaces all existing paint flags with underline only.
        findViewById<TextView>(R.id.tv_regain_code).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // The first code was already sent by the previous screen, so the countdown begins at once.
        startCountdown()
    }

    @SuppressLint("CheckResult")
    private fun resendCode() {
        // Show the waiting tip right away; the countdown only restarts if sending succeeds, and on
        // failure the resend link is shown again.
        findViewById<LinearLayout>(R.id.ll_code_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_regain_code).visibility = View.GONE

        // Same purpose argument 8 as the first send in LoginInputNumberActivity.
        CodeModel.get().sendCode(phoneNumber, 8)
                .compose(bindToLifecycle())
                .subscribe({
                    startCountdown()
                }, {
                    findViewById<LinearLayout>(R.id.ll_code_tip).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_regain_code).visibility = View.VISIBLE
                    toast(it.message)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the interval so its callbacks no longer touch views after destruction.
        countdownDisposable?.dispose()
    }
}
