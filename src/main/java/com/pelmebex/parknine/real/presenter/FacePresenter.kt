/*
 * Verifies a face in two steps. uploadFile turns the bytes into a URL passed to the view's
 * showError, and the view is expected to call matchFace2 with it. A response that succeeds with
 * data true goes to setLoading; any other response goes to showResult with its code, and a request
 * error goes there with -1.
 */
package com.pelmebex.parknine.real.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.view.ProfileView
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.file.FileModel
import com.pelmebex.xchat_android_core.user.FaceModel
import com.pelmebex.xchat_android_core.utils.net.RxHelper

class FacePresenter : BaseMvpPresenter<ProfileView>() {

    fun uploadFace(bytes: ByteArray, fileName: String) {
        FileModel.get().uploadFile(bytes, fileName)
                .compose(RxHelper.handleSchedulers())
                .subscribe(this::onUploadSuccess, this::onUploadError)
    }

    private fun onUploadSuccess(url: String) {
        mvpView?.showError(url)
    }

    private fun onUploadError(e: Throwable?) {
        mvpView?.showMessage(e!!.message)
    }

    fun matchFace2(photoUrl: String, faceUrl: String, photoId: Int) {
        FaceModel.get().matchFace(photoUrl, faceUrl, photoId)
                .subscribe(this::onMatchSuccess, this::onMatchError)
    }

    private fun onMatchError(e: Throwable?) {
        mvpView?.showResult(-1, e?.message)
    }

    private fun onMatchSuccess(data: ServiceResult<*>) {
        // Both conditions are needed: a successful response whose data is false reaches showResult
        // with its code, which the activity treats as 200 for a mismatch.
        if (data.isSuccess && data.data as Boolean) {
            mvpView?.setLoading(data.data as Boolean)
        } else {
            mvpView?.showResult(data.code, data.error)
        }
    }
}
