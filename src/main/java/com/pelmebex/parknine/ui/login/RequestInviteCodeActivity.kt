/*
 * Collects a city and a source and sends them through InviteCodeModel as an invite-code request of
 * type "1". On success it toasts the server message, closes, and posts RefreshInviteCodeEvent so
 * MaleInviteCodeActivity fetches its invite status again. On failure it only toasts.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.code.InviteCodeModel
import com.pelmebex.xchat_android_core.user.event.RefreshInviteCodeEvent
import kotlinx.android.synthetic.main.activity_request_invite_code.*
import org.greenrobot.eventbus.EventBus

class RequestInviteCodeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, RequestInviteCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * This fixed request type is sent with every request from this screen.
     */
    private val requestType = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_invite_code)
        setSwipeBackEnable(false)
        tv_next.setOnClickListener { handleSubmitClick(it) }
        iv_back.setOnClickListener { handleBackClick(it) }
    }

    private fun handleSubmitClick(it: View) {
        hideIME()
        val city = et_input_city.text?.trim().toString()
        val source = et_input_source.text?.trim().toString()
        // Both fields must be non-empty after trimming. One blank field stops the request with a
        // single toast.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(source)) {
            toast("请输入申请相关信息")
            return
        }
        requestInviteCode3(city, source)
    }


    private fun handleBackClick(it: View) {
        finish()
    }

    private fun requestInviteCode3(city: String, source: String) {
        // Transport errors are toasted in doOnError and then swallowed by the empty error
        // consumer. Server-side refusals arrive as a ServiceResult instead.
        InviteCodeModel.get().requestInviteCode(requestType, city, source)
            .doOnError { throwable ->
                onRequestError(throwable)
            }
            .subscribe({ serviceResult ->
                onRequestResult(serviceResult)
            }, { })
    }

    private fun onRequestError(error: Throwable) {
        toast(error.message)
    }

    private fun onRequestResult(result: ServiceResult<*>) {
        if (result.isSuccess) {
            toast(result.message)
            // finish only schedules destruction, so the event posted next still reaches any
            // registered subscriber, such as MaleInviteCodeActivity.
            finish()
            EventBus.getDefault().post(RefreshInviteCodeEvent())
        } else {
            // On failure the form stays open with the entered values, so the user can send again.
            toast(result.message)
        }
    }
}
