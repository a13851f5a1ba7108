/*
 * Presents a sign-in screen with a phone-and-password form and wxLogin and qqLogin buttons, all
 * gated on an agreement checkbox whose state is kept in preferences. Clicks go through onClick,
 * which checks that box, shows a dialog and subscribes to the matching AuthModel Single bound to
 * the DESTROY lifecycle event. On success the screen finishes, and every failure goes to
 * handleError. A LoginEvent from EventBus also closes the screen, so registering in onCreate must
 * pair with unregistering in onDestroy. When started through start with kickOut true, onCreate
 * first shows a kicked-offline dialog naming the other client's type.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.other.activity.LinkSpan
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.PreferencesUtils
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.auth.exception.AccountUnExistException
import com.pelmebex.xchat_android_core.auth.exception.BanAccountException
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.statistic.StatisticManager
import com.pelmebex.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.netease.nimlib.sdk.NIMSDK
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.HttpException

/**
 * 登录页面
 */
class LoginActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }


    /**
     * Registration with EventBus happens before anything else, so a LoginEvent posted while this
     * screen is open reaches onLoginEvent. The kick-out check runs before the listeners are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        EventBus.getDefault().register(this)
        checkKickedOut()
        setSwipeBackEnable(false)
        tv_forgetPwd.setOnClickListener(this)
        iv_eyes.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        iv_wechat_login.setOnClickListener(this)
        iv_qq_login.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        tv_login_by_code.setOnClickListener(this)
        // The text watcher drives only afterTextChanged, which toggles the eye icon. The other two
        // TextWatcher callbacks are empty.
        et_password.addTextChangedListener(this)
        setupAgreement()
    }

    /**
     * Unregistering here balances the register call in onCreate. Without it EventBus would keep a
     * reference to the finished activity and keep delivering events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 根据登录异常类型提示用户
    private fun handleError(throwable :Throwable) {
        // A banned account gets a tips dialog built from the cached init info's customerService
        // text. The title shows that text in full, and the tips line shows it with labels
        // stripped.
        if (throwable is BanAccountException) {
            val service = DemoCache.readInitInfo().customerService
            // The first replace is case-sensitive, while the second passes ignoreCase = true, so
            // "qq" and "Qq" are removed as well as "QQ".
            val tips = service.replace("微信","").replace("QQ","",true)
            dialogManager.showTipsDialog("账号操作违规，已被封禁", "请添加$service",tips,null)
        } else if (throwable is AccountUnExistException) {
            // An unknown account is not an error to the user: its type and openid are handed to
            // RegisterActivity so registration can continue.
            RegisterActivity.launch(this, throwable.type, throwable.openid)
        } else if (throwable is HttpException || throwable is UnknownHostException) {
            toast("请检查您的网络")
        } else {
            // Any other exception shows its own message, which may be null.
            toast(throwable.message)
        }
    }

    // 密码登录
    private fun loginByPhone() {
        // Nothing is validated or sent until the agreement box is ticked. Instead, the hint under
        // it is shown.
        if (!tv_agreement.isChecked){
            tv_protocol_hint.visibility = View.VISIBLE
            return
        }
        hideIME()
        val phone = et_phone.text?.trim().toString()
        val password = et_password.text.trim().toString()
        // The phone number must be exactly 11 characters after trimming. For example, " 1380000000
        // " trims to 10 and is rejected. The password needs at least 6 trimmed characters, so "
        // 12345 " (5) fails.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            toast(R.string.input_correct_phone)
            return
        }
        if (TextUtils.isEmpty(password) || password.length < 6) {
            toast(R.string.input_correct_password)
            return
        }
        dialogManager.showProgressDialog(this, "正在登录...", true, null)
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so these
        // callbacks do not touch a destroyed screen.
        AuthModel.get().login(phone, password).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : SingleObserver<String> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: String) {
                        dialogManager.dismissProgressDialog()
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        dialogManager.dismissProgressDialog()
                        handleError(e)
                    }

                })
        // These statistics fire as soon as the request is started, not when it succeeds, so they
        // count attempts.
        val map = HashMap<String, String>()
        map["loginType"] = "phone"
        StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", map)
        StatUtil.onEvent("login_phone_click","登录注册页_手机号登录")
    }

    @Suppress("DEPRECATION")
    private fun checkKickedOut() {
        // KICK_OUT is only present when the screen was opened through start. A plain launch reads
        // the default false and skips the dialog.
        if (intent.getBooleanExtra("KICK_OUT", false)) {
            val title: String
            val deviceType = NIMSDK.getAuthService().kickedClientType
            // The client type reported by the SDK picks the label. The values 4, 16 and 32 have
            // their own labels, and every other value falls to the mobile label.
            when (deviceType) {
                4 ->
                    title = "电脑端"
                16 ->
                    title = "网页端"
                32 ->
                    title = "服务端"
                else -> title = "移动端"
            }
            dialogManager.showOkDialog("你的帐号在" + title + "登录，被踢出下线，请确定帐号信息安全", "下线通知",
                    true, true, false,false) {onKickOutConfirmed() }
        }
    }

    private fun onKickOutConfirmed() {}

    /**
     * A single click handler serves every clickable view. The params map is filled only by the two
     * third-party login branches.
     */
    override fun onClick(v: View) {
        val params = HashMap<String, String>()
        when (v.id) {
            R.id.tv_forgetPwd -> ForgetPswActivity.start(this)
            R.id.iv_back -> finish()
            R.id.iv_eyes -> {
                // The current type is compared with the exact sum of the flags, 1 + 128 = 129 for
                // a hidden password. Any other value, including 145 for a visible one, takes the
                // else branch and becomes hidden.
                if (et_password.inputType == InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    et_password.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    iv_eyes.setImageResource(R.drawable.ic_eyes_open)
                } else {
                    et_password.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                    iv_eyes.setImageResource(R.drawable.ic_eyes_close)
                }
                // Assigning inputType resets the cursor, so it is moved back to the end of the
                // current text.
                et_password.setSelection(et_password.text.toString().length)
            }
            R.id.tv_login -> {
                loginByPhone()
            }
            R.id.iv_wechat_login -> {
                // This branch repeats the agreement gate from loginByPhone, and its early return
                // also skips the statistics below.
                if (!tv_agreement.isChecked){
                    tv_protocol_hint.visibility = View.VISIBLE
                    return
                }
                StatUtil.onEvent("login_wx_click","登录注册页_微信登录")
                // The third-party flows use the loading dialog, so they close it with
                // dismissDialog rather than dismissProgressDialog.
                dialogManager.showLoadingDialog(this, "请稍候")
                AuthModel.get().wxLogin().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : SingleObserver<String> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: String) {
                        dialogManager.dismissDialog()
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        dialogManager.dismissDialog()
                        handleError(e)
                    }
                })

                params["loginType"] = "wechat"
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", params)
            }
            R.id.iv_qq_login -> {
                if (!tv_agreement.isChecked){
                    tv_protocol_hint.visibility = View.VISIBLE
                    return
                }
                dialogManager.showLoadingDialog(this, "请稍候")
                AuthModel.get().qqLogin().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : SingleObserver<String> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: String) {
                        dialogManager.dismissDialog()
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        dialogManager.dismissDialog()
                        handleError(e)
                    }
                })
                params["loginType"] = "qq"
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", params)
                StatUtil.onEvent("login_qq_click","登录注册页_QQ登录")
            }
           // Tapping tv_login_by_code closes this screen instead of starting another one.
           R.id.tv_login_by_code -> finish()

        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the dialog and finish calls need.
     * dismissDialog closes a loading dialog left by the third-party flows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        dialogManager.dismissDialog()
        finish()
    }

    /**
     * A tap on the privacy phrase clears the tap highlight on the host TextView, then opens the
     * privacy page under UriProvider.JAVA_WEB_URL in the web view screen.
     */
    inner class PrivacySpan(color: Int):LinkSpan(color) {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = this@LoginActivity.resources.getColor(android.R.color.transparent)
            }
            val privacyAgreementUrl: String = UriProvider.JAVA_WEB_URL + "9park/modules/rules/privacy-wap.html"
            CommonWebViewActivity.start(this@LoginActivity.context, privacyAgreementUrl)
        }
    }

    /**
     * This span works like PrivacySpan but opens the user rule page. Its local variable keeps the
     * privacy name.
     */
    inner class UserAgreementSpan(color: Int):LinkSpan(color){

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = this@LoginActivity.resources.getColor(android.R.color.transparent)
            }
            val privacyAgreementUrl: String = UriProvider.JAVA_WEB_URL + "9park/modules/rules/userRule.html"
            CommonWebViewActivity.start(this@LoginActivity.context, privacyAgreementUrl)
        }
    }

    /**
     * The agreement sentence comes from a format string that takes the two phrases. Each phrase's
     * range, from its indexOf to indexOf plus its length, gets a white colour span and a click
     * span. For example, a phrase found at 7 with length 6 covers 7 to 13.
     */
    private fun setupAgreement() {
        val privacyAgreement = context.getString(R.string.tip_privacy_agreement)
        val userAgreement = context.getString(R.string.tip_user_agreement)
        val agre =
            context.getString(R.string.text_login_protocol, privacyAgreement, userAgreement)


        val ssbAgre = SpannableString(agre)
        val startIndexPrivacy = agre.indexOf(privacyAgreement)
        val startIndexUser = agre.indexOf(userAgreement)


        ssbAgre.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
            startIndexPrivacy,
            startIndexPrivacy + privacyAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        ssbAgre.setSpan(
            PrivacySpan(
                ContextCompat.getColor(context, R.color.white)
            ), startIndexPrivacy,
            startIndexPrivacy + privacyAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )


        ssbAgre.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
            startIndexUser,
            startIndexUser + userAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        ssbAgre.setSpan(
            UserAgreementSpan(
                ContextCompat.getColor(context, R.color.white)
            ), startIndexUser,
            startIndexUser + userAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        tv_agreement.text = ssbAgre
        tv_agreement.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod routes taps inside the text to clickable spans. Without it the two
        // phrases would not respond.
        tv_agreement.setMovementMethod(LinkMovementMethod());
        // The saved state is applied before the listener is attached, so restoring it neither
        // shows the hint nor writes the preference back.
        tv_agreement.isChecked = PreferencesUtils.readPrivacyStatePwd()

        // Each toggle shows or hides the hint and saves the new state, so later launches start
        // with the same value.
        tv_agreement.setOnCheckedChangeListener { buttonView, isChecked ->
            tv_protocol_hint.visibility = if (isChecked) View.GONE else View.VISIBLE
            PreferencesUtils.setPrivacyStatePwd(isChecked)
        }
    }

    /**
     * The eye icon is hidden while the trimmed password is empty. For example, "   " hides it and
     * "a" shows it.
     */
    override fun afterTextChanged(s: Editable) {
        val password = et_password.text.trim().toString()
        iv_eyes.visibility = if (TextUtils.isEmpty(password)) View.GONE else View.VISIBLE
    }


    companion object {

        /**
         * The extra is always written, so the activity never has to tell an absent flag from
         * false. Leaving kickOut out means no kick-out dialog.
         */
        fun start(context: Context, kickOut: Boolean = false) {
            val extras = Intent(context, LoginActivity::class.java)
            extras.putExtra("KICK_OUT", kickOut)
            context.startActivity(extras)
        }
    }
}
