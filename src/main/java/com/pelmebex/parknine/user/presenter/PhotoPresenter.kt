/*
 * Runs the photo calls on UserModel and FileModel: deleting, fetching, saving the photo list,
 * uploading a file, and uploading photo strings with a type. Each call is an Rx chain. Errors from
 * doOnError and unsuccessful results route a message to an error-style PhotoView2 method, while
 * successes go to a display method. Every view call is skipped when mvpView is null. The save path
 * and the photo-upload path also post PhotosUpdateEvent on the default EventBus.
 */
package com.pelmebex.parknine.user.presenter

import com.google.gson.Gson
import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.user.view.PhotoView2
import com.pelmebex.xchat_android_core.file.FileModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_core.user.event.PhotosUpdateEvent
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.base.PresenterEvent
import org.greenrobot.eventbus.EventBus

class PhotoPresenter : BaseMvpPresenter<PhotoView2>() {
    /**
     * Passes 2 as the second argument to deletePhoto. On success, the view gets the same photoId
     * back through showProgress.
     */
    fun deletePhoto3(photoId: Int) {
        UserModel.get().deletePhoto(photoId, 2)
                .doOnError { e -> if (null != mvpView) mvpView.showPhotoError(e.message) }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if (null != mvpView) mvpView.showProgress(photoId)
                    } else {
                        if (null != mvpView) mvpView.showPhotoError(result.message)
                    }
                }

    }

    fun requestPhotos2(uid: Long) {
        // This chain is bound until the presenter's DESTROY event, so a result arriving after that
        // point no longer reaches the subscriber.
        UserModel.get().requestPhotos(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doOnError { e -> if (null != mvpView) mvpView.showMedia(e.message) }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if (null != mvpView) mvpView.showPhotos(result.data)
                    } else {
                        if (null != mvpView) mvpView.showMedia(result.error)
                    }
                }
    }

    fun setUserPhotos2(list: List<Photo>) {
        // The whole list is serialized into one JSON string with Gson. On success,
        // PhotosUpdateEvent carries that same list and is posted before the view check, so it is
        // sent even with no view attached.
        UserModel.get().setUserPhotos(Gson().toJson(list))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doOnError { e ->
                    if (null != mvpView) mvpView.showUrl(e.message)
                }
                .subscribe { result ->
                    if (result.isSuccess) {
                        EventBus.getDefault().post(PhotosUpdateEvent(list))
                        if (null != mvpView) mvpView.showImage(result.message)
                    } else {
                        if (null != mvpView) mvpView.showUrl(result.error)
                    }
                }
    }

    /**
     * This is the only chain in the class with RxHelper.handleSchedulers. The value emitted by the
     * upload goes straight to showVideo.
     */
    fun uploadFile3(file: String) {
        FileModel.get()
                .uploadFile(file)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .doOnError { e -> if (null != mvpView) mvpView.showAvatar(e.message) }
                .subscribe { it -> if (null != mvpView) mvpView.showVideo(it) }
    }

    fun uploadPhotos3(photos: String, type: String) {
        UserModel.get().uploadPhotos(photos, type)
                .doOnError { e -> if (null != mvpView) mvpView.showAvatar(e.message) }
                .subscribe { result ->
                    if (result.isSuccess) {
                        if (null != mvpView) mvpView.showCover(photos)
                        // Unlike setUserPhotos2, the event posted here carries no list.
                        EventBus.getDefault().post(PhotosUpdateEvent())
                    } else
                        if (null != mvpView) mvpView.showAvatar(result.errorMessage)
                }
    }
}
