/*
 * Shows a male user's invite-code state, taken from the launching Intent or from a fresh user-info
 * fetch, and lets the user submit a code, request one or copy their own. Leaving the screen logs
 * the user out. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * onRefreshCode receives the RefreshInviteCodeEvent that RequestInviteCodeActivity posts after a
 * successful request, and then fetches the status again. Submitted codes go to
 * UpdateUserPresenter.checkInviteCode3. Results come back through the FormView callbacks, which
 * toast, open AddUserInfoActivity, refresh user info, or post RefreshSquareEvent and close.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.ui.widget.ClipboardHelper
import com.pelmebex.parknine.user.presenter.UpdateUserPresenter
import com.pelmebex.parknine.user.view.FormView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.event.RefreshInviteCodeEvent
import com.pelmebex.xchat_android_core.user.event.RefreshSquareEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.activity_male_invite_code.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindPresenter(UpdateUserPresenter::class)
class MaleInviteCodeActivity : BaseMvpActivity<FormView, UpdateUserPresenter>(), FormView {

    /**
     * Back press uses the same logout confirmation as the back icon, so the user either logs out
     * or stays on this screen.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_male_invite_code)
        setSwipeBackEnable(false)
        // Without extras, as when opened through start, inviteStatus defaults to 0 and inviteCode
        // is null, so only the request link shows.
        updateInviteViews(
            inviteStatus = intent.getIntExtra("inviteStatus", 0),
            inviteCode = intent.getStringExtra("inviteCode")
        )
        tv_next.setOnClickListener { handleNextClick(it) }
        tv_request_code.setOnClickListener { onRequestCodeClick(it) }
        tv_invite_code.setOnClickListener { copyInviteCode(it) }
        iv_back.setOnClickListener { onBackClick(it) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        dialogManager.dismissDialog()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCode(refreshInviteCodeEvent: RefreshInviteCodeEvent) {
        // Errors are toasted in doOnError. The empty error consumer only stops RxJava from
        // reporting them as unhandled.
        UserModel.get().requestUserInfo(UserUtils.getUserUid())
            .doOnError { throwable ->
                onInviteCodeError(throwable)
            }
            .subscribe({ userInfo ->
                onInviteStatusLoaded(userInfo)
            }, { })
    }

    private fun handleNextClick(it: View) {
        hideIME()
        // Input is trimmed before the empty check, so a code made only of spaces is rejected.
        val inputCode = et_input_invite_code.text?.trim().toString()
        if (TextUtils.isEmpty(inputCode)) {
            toast("请输入正确邀请码")
            return
        }
        // The 1 passed here matches the value SelectGenderActivity passes for the man choice.
        mvpPresenter.checkInviteCode3(inputCode, 1)
    }

    private fun onRequestCodeClick(it: View) {
        RequestInviteCodeActivity.start(this)
    }

    private fun copyInviteCode(it: View) {
        // This reads the displayed text rather than the intent extra, so it copies whatever the
        // last status update wrote.
        val inviteCode = tv_invite_code.text.trim().toString()
        if (TextUtils.isEmpty(inviteCode)) {
            toast("抱歉，复制失败")
            return
        }
        ClipboardHelper(this, inviteCode).copyToClipboard()
    }

    private fun onBackClick(it: View) {
        confirmExit()
    }

    private fun onInviteCodeError(error: Throwable) {
        toast(error.message)
    }

    private fun onInviteStatusLoaded(inviteResult: UserInfo) {
        updateInviteViews(inviteResult.inviteStatus, inviteResult.inviteCode)
    }

    private fun updateInviteViews(inviteStatus: Int, inviteCode: String?) {
        // The status picks the visible view: 0 or 3 shows the request link, 1 the audit notice and
        // 2 the code. Any other value hides all three. Example: status 2 with code "" hides the
        // code view, while status 2 with "AB12" shows it.
        tv_request_code.isVisible = inviteStatus == 0 || inviteStatus == 3
        tv_code_in_audit.isVisible = inviteStatus == 1
        tv_invite_code.isVisible = inviteStatus == 2 && !TextUtils.isEmpty(inviteCode)
        // The text is written whatever the status, so the view keeps the latest code even while
        // hidden.
        tv_invite_code.text = inviteCode
    }

    private fun confirmExit() {
        // Only the confirm action logs out and finishes; cancelling leaves the user on this
        // screen.
        dialogManager.showOkCancelDialog(getString(R.string.notice_back), "退出", "取消", true) {
            AuthModel.get().logout()
            finish()
        }
    }

    override fun showFormStatus(form: String?, status: Int) {
        toast(form)
    }

    /**
     * The data argument is ignored; any form error sends the user on to AddUserInfoActivity with
     * 1.
     */
    override fun showFormError(data: String) {
        AddUserInfoActivity.start(this, 1)
        finish()
    }

    override fun showFormState(state: Int) {
        mvpPresenter.refreshUserInfo()
    }

    /**
     * Posts RefreshSquareEvent with 1 to EventBus subscribers, then closes this screen.
     */
    override fun showFormName(data: String) {
        EventBus.getDefault().post(RefreshSquareEvent(1))
        finish()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MaleInviteCodeActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Callers can pass a known status and code, so the views are set up without waiting for a
         * fetch. A null code keeps the code view hidden.
         */
        fun startWithInviteStatus(
            context: Context, inviteStatus: Int, inviteCode: String?
        ) {
            val intent = Intent(context, MaleInviteCodeActivity::class.java)
            intent.putExtra("inviteStatus", inviteStatus)
            intent.putExtra("inviteCode", inviteCode)
            context.startActivity(intent)
        }
        @JvmStatic fun logout2(a: MaleInviteCodeActivity) {
            AuthModel.get().logout()
            a.finish()
        }
    }
}
