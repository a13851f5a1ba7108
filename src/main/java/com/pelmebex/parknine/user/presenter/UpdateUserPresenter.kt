/*
 * Loads and updates the current user's profile data for a FormView: code forms for the arguments 1
 * to 4, self info, gender, avatar, and invite-code checks. Every request is an Rx chain, and most
 * add bindToLifecycle and RxHelper.handleSchedulers. Errors from doOnError go to a FormView
 * message method and emitted values go to a display method, each behind a null check on mvpView.
 * The avatar path runs two calls in order: uploadFile emits a string, which uploadPhotoUrl then
 * submits with type "1", and only that type reaches showFormError. The CheckResult suppression
 * covers the ignored subscribe results throughout the class.
 */
package com.pelmebex.parknine.user.presenter

import android.annotation.SuppressLint
import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.user.view.FormView
import com.pelmebex.xchat_android_core.code.CodeFormModel
import com.pelmebex.xchat_android_core.code.InviteCodeModel
import com.pelmebex.xchat_android_core.file.FileModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.utils.net.RxHelper

/**
 * 用户信息
 *
 */
@SuppressLint("CheckResult")
class UpdateUserPresenter : BaseMvpPresenter<FormView>() {

    /**
     * The argument 2 selects the form set, and its data goes to showFormsAll. The arguments 4, 1
     * and 3 go to showFormsList, showFormsPending and showFormsNew respectively.
     */
    fun requestCodeForm2() {
        CodeFormModel.get().requestCodeForm(2)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormHint(e.message)
                }
                .subscribe { it -> if (mvpView != null) mvpView.showFormsAll(it.data) }
    }

    fun requestCodeForm4() {
        CodeFormModel.get().requestCodeForm(4)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormHint(e.message)
                }
                .subscribe { it -> if (mvpView != null) mvpView.showFormsList(it.data) }
    }

    fun requestCodeForm1() {
        CodeFormModel.get().requestCodeForm(1)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormHint(e.message)
                }
                .subscribe { it -> if (mvpView != null) mvpView.showFormsPending(it.data) }

    }

    /**
     * Calls the no-argument updateUserInfo. The emitted value is shown via showFormName and errors
     * via showFormTitle.
     */
    fun refreshUserInfo() {
        UserModel.get().updateUserInfo()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormTitle(e.message)
                }
                .subscribe { it ->
                    if (null != mvpView) mvpView.showFormName(it)
                }
    }

    fun updateUserInfo2(userInfo: UserInfo) {
        // Sends the passed UserInfo. showFormName receives the emitted value, not the argument.
        UserModel.get().updateUserInfo(userInfo)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormTitle(e.message)
                }
                .subscribe { it ->
                    if (null != mvpView) mvpView.showFormName(it)
                }
    }

    /**
     * This chain has no handleSchedulers step. It checks result.isSuccess itself and sends
     * result.errorMessage to showFormUrl on failure.
     */
    fun loadSelfUserInfo() {
        UserModel.get().requestSelfUserInfo()
                .compose(bindToLifecycle())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormUrl(e.message)
                }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if (null != mvpView) mvpView.showUserInfo(result.data)
                    } else {
                        if (null != mvpView) mvpView.showFormUrl(result.errorMessage)
                    }
                }
    }

    /**
     * The emitted value is ignored. On any emission, the view receives the gender that was
     * requested, not one read back from the response.
     */
    fun updateGender(gender: Int) {
        UserModel.get().updateUserGender(gender).compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormNotice(e.message)
                }
                .subscribe { it ->
                    if (null != mvpView) mvpView.showFormCount(gender)
                }
    }


    /**
     * On success this hands off to uploadPhotoUrl with type "1". Failures from either step reach
     * showFormMessage.
     */
    fun uploadAvatar(avatar: String) {
        // 上传文件
        FileModel.get().uploadFile(avatar)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormMessage(e.message)
                }
                .subscribe { it -> uploadPhotoUrl(it, "1") }
    }

    /**
     * This chain has no lifecycle binding or scheduler step. The same code value is passed to the
     * check and back to the view with either outcome, including transport errors.
     */
    fun checkInviteCode3(inviteCode: String, code: Int) {
        InviteCodeModel.get().checkInviteCode(inviteCode, code)
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormStatus(e.message, code)
                }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if (null != mvpView) mvpView.showFormState(code)
                    } else {
                        if (null != mvpView)
                            mvpView.showFormStatus(result.error, code)
                    }
                }
    }

    /**
     * Only type "1" has a success action. For example, with photos "a.jpg" and type "1",
     * showFormError("a.jpg") is called; any other type succeeds with no view call.
     */
    private fun uploadPhotoUrl(photos: String, type: String) {
        UserModel.get().uploadPhotos(photos, type)
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormMessage(e.message)
                }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if ("1" == type) {
                            if (null != mvpView) mvpView.showFormError(photos)
                        }
                    } else {
                        if (null != mvpView)
                            mvpView.showFormMessage(result.errorMessage)
                    }
                }
    }

    /**
     * Same pipeline as the other requestCodeForm methods, using 3 and showFormsNew.
     */
    fun requestCodeForm3() {
        CodeFormModel.get().requestCodeForm(3)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e ->
                    if (null != mvpView)
                        mvpView.showFormHint(e.message)
                }
                .subscribe { it -> if (mvpView != null) mvpView.showFormsNew(it.data) }
    }
}
