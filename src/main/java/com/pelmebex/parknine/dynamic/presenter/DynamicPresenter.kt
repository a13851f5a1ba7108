/*
 * Connects DynamicView to the post, wallet and file models. The list and publish calls use
 * HttpCallback, while wallet info and uploads are RxJava streams. Each result reaches the view
 * through mvpView?, so it is dropped if no view is attached when it arrives.
 */
package com.pelmebex.parknine.dynamic.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.dynamic.view.DynamicView
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.dynamic.DynamicModel
import com.pelmebex.xchat_android_core.file.FileModel
import com.pelmebex.xchat_android_core.pay.PayModel
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

class DynamicPresenter: BaseMvpPresenter<DynamicView>() {
    /**
     * Sends a fixed type "0" and status 0 with an optional id. The requested page is echoed back
     * so the view knows which page the list belongs to.
     */
    fun loadDynamics(page: Int, pageSize: Int, id: Long?) {
        DynamicModel().getDynamicList(page, pageSize, "0", 0, id, object : HttpCallback<List<Dynamic>>() {
            override fun onSuccess(t: List<Dynamic>) {
                mvpView?.showDynamicList(t, page)
            }


            override fun onFail(code: Int, msg: String?) {
                mvpView?.showLoadError(msg)
            }


        })
    }

    /**
     * Makes the same list call with a caller-chosen type and status and no id.
     */
    fun loadDynamicsFiltered(page: Int, pageSize: Int, type: String?, status: Int) {
        DynamicModel().getDynamicList(page, pageSize, type, status, null, object : HttpCallback<List<Dynamic>>() {
            override fun onSuccess(t: List<Dynamic>) {
                mvpView?.showDynamicList(t, page)
            }


            override fun onFail(code: Int, msg: String?) {
                mvpView?.showLoadError(msg)
            }


        })
    }

    /**
     * Unlike uploadFile2, this composes no schedulers, so its callbacks run on whichever thread
     * the wallet stream emits on.
     */
    fun loadWalletInfo() {
        // No lifecycle binding here; a failure is reported to the view.
        PayModel.get().getWalletInfo().subscribe({ it ->
            mvpView?.showWalletInfo(it)
        }, {
            mvpView?.showError(it.message)
        })
    }

    /**
     * pictureUrls travels as one string, so the caller joins several URLs.
     */
    fun publishDynamic(latitude: Double, longitude: Double, pictureUrls: String, text: String) {
        DynamicModel().releaseDynamic(latitude, longitude, pictureUrls, text, object : HttpCallback<String>() {
            override fun onSuccess(t: String?) {
                mvpView?.onReleaseSuccess(t)
            }


            override fun onFail(code: Int, msg: String?) {
                mvpView?.showReleaseError(msg)
            }


        })
    }

    /**
     * Errors are reported through doOnError; subscribe's error consumer keeps them from
     * RxJava's default handler.
     */
    fun uploadFile2(filePath: String) {
        // The local path is returned with the uploaded URL so the view can match each result to
        // its picture. bindToLifecycle ends the stream with the lifecycle.
        FileModel.get().uploadFile(filePath)
                .compose(bindToLifecycle<String>())
                .compose(RxHelper.handleSchedulers<String>())
                .doOnError {
                    mvpView?.showError(it.message)
                }
                .subscribe({ it ->
                    mvpView?.onUploadSuccess(filePath, it)
                }, { })
    }
}
