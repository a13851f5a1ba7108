/*
 * Binds an Alipay account for withdrawals after SMS verification. The screen is opened through
 * start with a WithdrawInfo that prefills the account and name fields. Get-code sends a code to
 * the user's phone, taken from the cached login info or fetched when absent, and a successful send
 * starts a 60000 ms countdown and shows a masked number. Bind checks the three fields and submits
 * them; on success it posts RefreshInfo on EventBus and closes.
 */
package com.pelmebex.parknine.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.login.CodeCountDownTimer
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.code.CodeModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.withdraw.WithdrawModel
import com.pelmebex.xchat_android_core.withdraw.bean.RefreshInfo
import com.pelmebex.xchat_android_core.withdraw.bean.WithdrawInfo
import kotlinx.android.synthetic.main.activity_binder_alipay.*
import org.greenrobot.eventbus.EventBus

/**
 * 支付宝绑定
 */
class BinderAlipayActivity : BaseActivity() {
    /**
     * Holds the latest countdown so onDestroy can cancel it.
     */
    private var codeTimer: CodeCountDownTimer? = null

    companion object {
        private const val EXTRA_WITHDRAW_INFO = "withdrawInfo"

        /**
         * Shared by start and initData, so the writer and the reader of the extra use the same
         * key.
         */
        internal val extraKey: String
            get() = EXTRA_WITHDRAW_INFO

        fun start(context: Context, withdrawInfo: WithdrawInfo) {
            val intent = Intent(context, BinderAlipayActivity::class.java)
            intent.putExtra(extraKey, withdrawInfo)
            context.startActivity(intent)
        }
    }

    private fun handleBindError(throwable: Throwable) {
        toast(throwable.message)
    }

    private fun handleBindResult(s: String) {
        onBindSuccess()
    }

    /**
     * 获取短信验证码
     */
    private fun requestVerifyCode() {
        // A blank cached phone triggers a user-info fetch, and the code is then sent to the phone
        // in the fetched info instead.
        val phone = UserModel.get().cacheLoginUserInfo?.phone
        if (!TextUtils.isEmpty(phone)) {
            sendVerifyCode(phone)
        } else {
            UserModel.get().getUserInfo(UserUtils.getUserUid(), true)
                    .doOnError { throwable: Throwable -> showUserInfoError(throwable) }
                    .subscribe { userInfo: UserInfo -> sendCodeToUserPhone(userInfo) }
        }
    }

    private fun showUserInfoError(throwable: Throwable) {
        toast("验证码发送失败")
    }

    private fun sendCodeToUserPhone(info: UserInfo) {
        sendVerifyCode(info.phone)
    }

    private fun bindClickListeners() {
        btn_get_code.setOnClickListener(this::onGetCodeClick)
        btn_binder.setOnClickListener(this::onBindClick)
    }

    private fun onGetCodeClick(view: View) {
        requestVerifyCode()
    }

    private fun onBindClick(view: View) {
        bindAlipay()
    }

    private fun initData() {
        // The cast throws when the extra is missing, so the activity must be opened with start or
        // with an intent carrying that extra.
        val withdrawInfo = intent.getSerializableExtra(extraKey) as WithdrawInfo
        et_account.setText(withdrawInfo.payAccount)
        et_name.setText(withdrawInfo.payAccountName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binder_alipay)
        initTitleBar("绑定支付宝")
        initData()
        bindClickListeners()
    }

    private fun sendVerifyCode(phone: String?) {
        // The request is tied to the activity lifecycle through bindToLifecycle; the tip text is
        // cleared at once, before any reply, and refilled by startCountdown on success.
        CodeModel.get().sendCode(phone, 3)
                .compose(bindToLifecycle())
                .doOnError { throwable -> showSendCodeError(throwable) }
                .subscribe { s -> onCodeSent(s) }
        tv_tip.text = ""
    }

    private fun showSendCodeError(throwable: Throwable) {
        toast(throwable.message)
    }

    private fun onCodeSent(result: String) {
        startCountdown()
    }

    fun bindAlipay() {
        val account = et_account.text.toString().trim()
        val name = et_name.text.toString().trim()
        val smsCode = et_smscode.text.toString().trim()
        // Fields are checked in the order account, name, code; the first empty one shows its
        // prompt and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            toast("请输入支付宝账号")

        } else if (TextUtils.isEmpty(name)) {
            toast("请输入姓名")

        } else if (TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码")

        } else {
            hideIME()
            // Errors are toasted by doOnError; the empty error callback in subscribe keeps RxJava
            // from treating the failure as unhandled.
            WithdrawModel.get().binderAlipay(account, name, smsCode)
                    .doOnError { throwable: Throwable -> handleBindError(throwable) }
                    .subscribe({ s: String -> handleBindResult(s) }, { _: Throwable -> })
        }
    }

    fun onBindSuccess() {
        toast("绑定成功")
        EventBus.getDefault().post(RefreshInfo())
        finish()
    }

    /**
     * 启动倒计时
     */
    fun startCountdown() {
        codeTimer = CodeCountDownTimer(btn_get_code, 60 * 1000, 1000)
        codeTimer!!.start()

        val loginUserInfo = UserModel.get().cacheLoginUserInfo
        // Masks the middle of the phone number, so an 11-digit 12345678901 shows as 123****8901. A
        // number shorter than 7 characters throws in substring, is caught, and leaves the tip
        // empty.
        if (loginUserInfo != null && !TextUtils.isEmpty(loginUserInfo.phone)) {
            try {
                tv_tip.text = "短信验证码已发送至" + loginUserInfo.phone.substring(0, 3) + "****" + loginUserInfo.phone.substring(7) + "\n请注意查收"
            } catch (e: Exception) {
                //ignore
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the most recently started countdown, if there is one, when the screen is
        // destroyed.
        codeTimer?.cancel()
    }
}
