package com.pelmebex.parknine.user.view

import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_library.base.MvpView

/**
 * Only showFormError and showFormName are required; every other callback has an empty default.
 */
interface FormView : MvpView {

    /**
     * 显示表单数量
     *
     * @param count
     */
    fun showFormCount(count: Int) {}

    /**
     * 显示所有表单
     *
     * @param data
     */
    fun showFormsAll(data: List<Form>) {}

    fun showFormsList(data: List<Form>) {}

    fun showFormsNew(data: List<Form>) {}

    fun showFormsPending(data: List<Form>) {}

    /**
     * 显示提示文本
     *
     * @param hint
     */
    fun showFormHint(hint: String?) {}

    /**
     * 显示表单异常
     *
     * @param message
     */
    fun showFormError(message: String)

    /**
     * 显示表单标题
     *
     * @param title
     */
    fun showFormTitle(title: String?) {}

    /**
     * 显示用户资料
     *
     * @param userInfo
     */
    fun showUserInfo(userInfo: UserInfo) {}

    /**
     * 显示表单url
     */
    fun showFormUrl(url: String?) {}

    fun showFormMessage(message: String?) {}

    /**
     * Unlike showFormTitle, the name is non-null.
     */
    fun showFormName(name: String)

    /**
     * 显示表单状态
     *
     * @param text
     * @param state
     */
    fun showFormStatus(text: String?, state: Int) {}

    /**
     * showFormState gives the state alone; showFormStatus pairs it with display text.
     */
    fun showFormState(state : Int) {}

    fun showFormNotice(notice: String?) {}
}
