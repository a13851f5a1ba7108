/*
 * Shows the settings screen and sends every row tap through one onClick, which handles the
 * password, user agreement, logout, customer service and permission guide rows. onCreate must set
 * this activity as listener on each row and fill in the version and customer-service labels before
 * any click arrives. The password row asks AuthModel whether a password exists, and that
 * subscription is disposed on the DESTROY event. Customer-service text is read from DemoCache
 * twice: once to label its row and again when the row is tapped and the text is copied.
 */
package com.pelmebex.parknine.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.ui.login.ChangePwdActivity
import com.pelmebex.parknine.ui.login.SetPwdActivity
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.parknine.ui.widget.ClipboardHelper
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.auth.entity.PasswordInfo
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_library.utils.VersionUtil
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 设置页
 */
class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, because it reads its data from DemoCache and AuthModel
         * itself.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // Errors are shown by doOnError. The empty error lambda in subscribe only stops RxJava
            // from treating the error as unhandled.
            R.id.tv_modify_password -> //若未设置过密码则跳转到设置密码，否则跳转到修改密码
                AuthModel.get()
                        .existPassword()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError { onPasswordCheckError(it) }
                        .subscribe({ it -> onPasswordChecked(it) }, { })
            // The address is built by plain string concatenation of the UriProvider.JAVA_WEB_URL
            // base and a fixed path, with no separator added between them.
            R.id.tv_user_agreement -> openWebPage(UriProvider.JAVA_WEB_URL+"9park/modules/rules/userRule.html")
            // Logout runs only after the user confirms in the OK/Cancel dialog, so cancelling
            // leaves the session as it is.
            R.id.tv_logout -> dialogManager.showOkCancelDialog("确定退出当前账号？", "退出", "取消", true) {
                performLogout()
            }
            R.id.tv_service -> showCustomerService()
            2131297908 -> showCustomerService()
            R.id.tv_permission -> PermissionGuideActivity.launch(this)
        }
    }

    /**
     * Copies the cached customer-service contact after removing 微信 (exact match) and QQ (any case,
     * so qq is removed too). For example, "微信abc123" becomes "abc123".
     */
    private fun showCustomerService() {
        val initInfo = DemoCache.readInitInfo()
        val customerService=initInfo.customerService
        var customerServiceReplace = customerService.replace("微信","")
        customerServiceReplace=customerServiceReplace.replace("QQ","", true)
        ClipboardHelper(this, customerServiceReplace).copyToClipboard()
    }

    /**
     * Passes the URL under the "url" extra. A null or empty URL opens nothing.
     */
    private fun openWebPage(url: String) {
        if(TextUtils.isEmpty(url)){
            return
        }
        val intent = Intent(this, CommonWebViewActivity::class.java)
        intent.putExtra("url",url)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<TextView>(R.id.tv_modify_password).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_logout).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_service).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_permission).setOnClickListener(this)
        // For a version name of 1.2.0, the label reads 当前版本V1.2.0.
        val app_version_code = VersionUtil.getVersionName(this)
        findViewById<TextView>(R.id.tv_version).setText("当前版本"+"V" + app_version_code)

        // The row shows 添加 followed by the raw cached contact, while showCustomerService strips
        // the label words before copying.
        val initInfo = DemoCache.readInitInfo()
        findViewById<TextView>(R.id.tv_service).setText("添加"+initInfo.customerService)
    }

    private fun onPasswordCheckError(e: Throwable) {
        toast(e.message)
    }

    private fun onPasswordChecked(result: ServiceResult<PasswordInfo?>) {
        // Change-password opens only when the call succeeded and reports an existing password. A
        // failed result or null data leads to setting a new password instead.
        if (result.isSuccess && result.data?.isPasswordExist == true) {
            ChangePwdActivity.start(this)
        } else {
            SetPwdActivity.start(this)
        }
    }

    /**
     * The screen closes as soon as the logout call returns.
     */
    private fun performLogout() {
        AuthModel.get().logout()
        //退出登录
        finish()
    }
}
