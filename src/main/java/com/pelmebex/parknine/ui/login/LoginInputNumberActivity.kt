/*
 * Handles phone-number login. When the user asks for a code, the agreement box must be ticked and
 * the number must be exactly 11 characters; the code is then sent and LoginByCodeActivity opens
 * for result with request code 5450. The screen finishes when that result is RESULT_OK or when a
 * LoginEvent arrives over EventBus. The agreement checkbox text holds two clickable spans that
 * open web pages, and its checked state is stored through PreferencesUtils. Started with the
 * KICK_OUT extra, the screen shows a dialog naming the kind of client the account was taken over
 * from.
 */
package com.pelmebex.parknine.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.other.activity.LinkSpan
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.xchat_android_core.PreferencesUtils
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.code.CodeModel
import com.netease.nimlib.sdk.NIMSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginInputNumberActivity : BaseActivity(), View.OnClickListener {
    private fun checkKickOut() {
        // Defaults to false, so a plain start shows no dialog.
        val kickOut = intent.getBooleanExtra(KICK_OUT, false)
        if (kickOut) {
            val clientType = NIMSDK.getAuthService().kickedClientType
            var client: String
            // The NIM kicked client type picks the label; 1, 2 and any unlisted value share the
            // same label.
            when (clientType) {
                1 -> client = "移动端"
                2 -> client = "移动端"
                4 -> client = "电脑端"
                16 -> client = "网页端"
                32 -> client = "服务端"
                else -> client = "移动端"
            }
            getDialogManager().showOkDialog("你的帐号在" + client + "登录，被踢出下线，请确定帐号信息安全", "下线通知", true, true, false, false
            ) { }
        }
    }

    companion object {
        /**
         * 踢下线标识
         */
        private val KICK_OUT = "KICK_OUT"

        fun start(context: Context, kickOut: Boolean = false) {
            val intent = Intent(context, LoginInputNumberActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity && context !is Fragment) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra(KICK_OUT, kickOut)
            context.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendCode2(phoneNumber: String) {
        getDialogManager().showProgressDialog(this@LoginInputNumberActivity, "请稍后...", true, null)
        // On success the code screen opens with request code 5450, which onActivityResult matches;
        // either way the progress dialog is dismissed.
        CodeModel.get().sendCode(phoneNumber, 8)
                .subscribe({
                    LoginByCodeActivity.start(this, phoneNumber, 5450)
                    getDialogManager().dismissProgressDialog()
                }, {
                    toast(it.message)
                    getDialogManager().dismissProgressDialog()
                })
    }

    private fun setupAgreementText() {
        val privacyAgreement = context.getString(R.string.tip_privacy_agreement)
        val userAgreement = context.getString(R.string.tip_user_agreement)
        val text = context.getString(R.string.text_login_protocol, privacyAgreement, userAgreement)

        val spannableString = SpannableString(text)

        //隐私协议
        var index = text.indexOf(privacyAgreement)
        // Each agreement string gets a white color span and a clickable span over the same range,
        // found by its first occurrence in the formatted text. Both strings must therefore appear
        // in text_login_protocol, since indexOf gives -1 otherwise and setSpan rejects a negative
        // start.
        spannableString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.white)), index, index + privacyAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(PrivacyClickableSpan(this, ContextCompat.getColor(context, R.color.white)),
                index, index + privacyAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //用户协议
        index = text.indexOf(userAgreement)
        spannableString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.white)), index, index + userAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(UserAgreementClickableSpan(this, ContextCompat.getColor(context, R.color.white)),
                index, index + userAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<CheckBox>(R.id.tv_agreement).text = spannableString
        // Zero is a fully transparent color, so a tapped link shows no highlight background.
        findViewById<CheckBox>(R.id.tv_agreement).highlightColor = 0
        // Without LinkMovementMethod the clickable spans never receive taps.
        findViewById<CheckBox>(R.id.tv_agreement).movementMethod = LinkMovementMethod()

        // The saved state is applied before the listener is attached, so restoring it neither
        // writes the preference nor toggles the hint.
        findViewById<CheckBox>(R.id.tv_agreement).isChecked = PreferencesUtils.readPrivacyStatePhone()

        // Hides the hint once agreed and stores every change so the next visit starts from it.
        findViewById<CheckBox>(R.id.tv_agreement).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<TextView>(R.id.tv_protocol_hint).visibility = if (isChecked) View.GONE else View.VISIBLE
            PreferencesUtils.setPrivacyStatePhone(isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_input_number)
        EventBus.getDefault().register(this)

        checkKickOut()
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_by_password).setOnClickListener(this)
        setupAgreementText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 5450 is the request code from sendCode2, so a successful code login also closes this
        // screen; the progress dialog is dismissed for any result.
        if (requestCode == 5450 && resultCode == Activity.RESULT_OK) {
            finish()
        }
        getDialogManager().dismissProgressDialog()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_get_code -> {
                // An unticked box shows the hint and sends nothing.
                if (!findViewById<CheckBox>(R.id.tv_agreement).isChecked) {
                    findViewById<TextView>(R.id.tv_protocol_hint).visibility = View.VISIBLE
                    return
                }
                val phoneNumber = findViewById<ClearEditText>(R.id.et_phone).text.toString()
                when {
                    // Only the length is checked: "1380000000" (10 characters) is rejected, while
                    // any 11 characters, digits or not, are sent.
                    phoneNumber.length != 11 -> toast("请输入正确的手机号码!")
                    else -> sendCode2(phoneNumber)
                }
            }
            R.id.tv_login_by_password -> LoginActivity.start(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Any login that posts LoginEvent, including password login, closes this screen.
        getDialogManager().dismissProgressDialog()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Resets the tapped TextView's highlight, then opens the privacy page under
     * UriProvider.JAVA_WEB_URL in CommonWebViewActivity.
     */
    class PrivacyClickableSpan(private val activity: LoginInputNumberActivity, color: Int):
            LinkSpan(color) {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = activity.resources.getColor(android.R.color.transparent)
            }
            CommonWebViewActivity.start(activity.context, UriProvider.JAVA_WEB_URL + "9park/modules/rules/privacy-wap.html")
        }
    }

    /**
     * Same as PrivacyClickableSpan but opens the user-rule page.
     */
    class UserAgreementClickableSpan(private val activity: LoginInputNumberActivity, color: Int):
            LinkSpan(color) {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = activity.resources.getColor(android.R.color.transparent)
            }
            CommonWebViewActivity.start(activity.context, UriProvider.JAVA_WEB_URL + "9park/modules/rules/userRule.html")
        }
    }
}
