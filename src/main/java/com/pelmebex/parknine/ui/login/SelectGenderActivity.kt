/*
 * Asks a newly logged-in user to pick a gender, preselecting it from third-party login data when
 * that exists, and saves the choice through UpdateUserPresenter. The gender field holds 0 until a
 * choice is made, 1 for the man button and 2 for the woman button. After the presenter reports
 * back, the user goes to MaleInviteCodeActivity or FemaleInviteCodeActivity. If an invite code is
 * cached, that code is checked first and the FormView callbacks end the flow. Leaving by back
 * press or the back icon requires confirming a logout.
 */
package com.pelmebex.parknine.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.user.presenter.UpdateUserPresenter
import com.pelmebex.parknine.user.view.FormView
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.user.event.RefreshSquareEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.ToastUtils
import com.netease.nim.uikit.common.util.string.StringUtil
import kotlinx.android.synthetic.main.activity_select_gender.*
import org.greenrobot.eventbus.EventBus

@BindPresenter(UpdateUserPresenter::class)
class SelectGenderActivity : BaseMvpActivity<FormView, UpdateUserPresenter>(), FormView {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SelectGenderActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic fun logout3(a: SelectGenderActivity) {
            AuthModel.get().logout()
            a.finish()
        }
    }

    /**
     * The value stays 0 when no third-party gender is known, which makes tv_next show a toast
     * instead of calling the presenter.
     */
    private var gender = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_gender)
        setSwipeBackEnable(false)
        loadSavedGender()
        // Every view uses this activity as its click listener, and onClick picks the action by
        // view id.
        rb_man.setOnClickListener(this)
        rb_woman.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        iv_back.setOnClickListener(this)
    }

    /**
     * 根据第三方登录返回的性别预选
     */
    private fun loadSavedGender() {
        AuthModel.get().getThirdUserInfo()?.let { // 有信息说明是第三方登录
            if (StringUtil.isEmpty(it.userGender)) {
                gender = 0
            } else if (it.userGender == "m") {
                gender = 1
                // Setting isChecked in code does not fire the click listener, so gender is
                // assigned here rather than in onClick.
                rb_man.isChecked = true
            } else {
                gender = 2
                rb_woman.isChecked = true
            }
        }
    }

    override fun onDestroy() {
        dialogManager.dismissDialog()
        super.onDestroy()
    }

    override fun onBackPressed() {
        confirmExit()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rb_man -> gender = 1

            R.id.rb_woman -> gender = 2

            R.id.tv_next -> {
                when (gender) {
                    0 -> {
                        ToastUtils.show("请选择您的性别哦~")
                    }
                    // Only 1 and 2 reach the presenter; 0 shows a toast and any other value does
                    // nothing.
                    1, 2 -> {
                        mvpPresenter.updateGender(gender)
                    }
                }
            }

            R.id.iv_back -> confirmExit()
        }
    }

    private fun confirmExit() {
        dialogManager.showOkCancelDialog(
            getString(R.string.notice_back), "退出", "取消",
            true
        ) {
            AuthModel.get().logout()
            finish()
        }
    }

    override fun showFormStatus(form: String?, status: Int) {
        // The status is read as a gender code: 1 opens the male screen, 2 the female screen, and
        // other values leave this screen open.
        navigateByGender(status)
    }

    override fun showFormCount(count: Int) {
        // count is treated as the gender: 1 logs the man label and every other value logs the
        // woman label, so count 2 logs woman.
        StatUtil.onEvent(
            "choose_sex_click",
            "选择性别_${if (count == 1) "男" else "女"}_下一步按钮"
        )
        checkInviteCodeThenNavigate(count)
    }

    // 查看邀请码是否存在，若存在验证后跳转
    private fun checkInviteCodeThenNavigate(gender: Int) {
        // Example: a cached null or blank code skips the check and goes straight to the gender
        // screen. A code like "X9" is checked first, with the gender passed along.
        val inviteCode = DemoCache.readInviteCode()
        if (inviteCode.isNullOrBlank()) {
            navigateByGender(gender)
        } else {
            mvpPresenter.checkInviteCode3(inviteCode, gender)
        }
    }

    /**
     * Each branch finishes this screen, so going back from the next screen does not return here.
     */
    private fun navigateByGender(gender: Int) {
        when (gender) {
            1 -> {
                MaleInviteCodeActivity.start(this)
                finish()
            }

            2 -> {
                FemaleInviteCodeActivity.start(this)
                finish()
            }
        }
    }

    override fun showFormError(data: String) {
        // This is the same fallback as in MaleInviteCodeActivity: the error text is ignored and
        // profile details open with 1.
        AddUserInfoActivity.start(this, 1)
        finish()
    }

    override fun showFormName(data: String) {
        EventBus.getDefault().post(RefreshSquareEvent(1))
        finish()
    }

    override fun showFormState(state: Int) {
        // State 1 refreshes user info, which ends in showFormName; state 2 goes on to
        // profile details. Other states do nothing.
        when (state) {
            1 -> {
                mvpPresenter.refreshUserInfo()
            }

            2 -> {
                AddUserInfoActivity.start(this, state)
                finish()
            }
        }
    }


    override fun showFormNotice(notice: String?) {
        toast(notice)
    }
}
