/*
 * Backs the personal home screen. Each public method starts one request through a core model
 * (user, file, invite code or dynamic list) and hands the outcome to the attached HomeView through
 * a null-safe call. Most chains send the throwable's message to a view method in doOnError and
 * then pass an empty onError consumer, so the error is shown but not rethrown by subscribe.
 * uploadAvatar chains into uploadPhotos2, so one avatar pick makes two round trips before the view
 * hears of success.
 */
package com.pelmebex.parknine.home.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.home.view.HomeView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.code.InviteCodeModel
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.dynamic.DynamicModel
import com.pelmebex.xchat_android_core.file.FileModel
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

/**
 * 首页个人信息
 */
class MinePresenter : BaseMvpPresenter<HomeView>() {

    /**
     * Loads the signed-in user's profile by the uid from UserUtils with the flag set to true.
     * Success passes the user to showUserInfo, and a stream error passes its message to showBio.
     */
    fun loadUserInfo(){
        UserModel.get().getUserInfo(UserUtils.getUserUid(), true)
            .compose(bindToLifecycle())
            .doOnError { mvpView?.showBio(it.message) }
            .subscribe({ t->
                mvpView?.showUserInfo(t)
            }, { })
    }

    /**
     * 申请个人照片列表
     */
    fun loadPhotos(){
        // Requests the photo list for the current uid. The server result picks the branch:
        // isSuccess sends data to showPhotos, and otherwise errorMessage goes to showTag. Stream
        // errors also reach showTag through doOnError.
        UserModel.get().requestPhotos(UserUtils.getUserUid())
            .doOnError { mvpView?.showTag(it.message) }
            .subscribe {result->
                if (result.isSuccess){
                    mvpView?.showPhotos(result.data)
                }else{
                    mvpView?.showTag(result.errorMessage)

                }
            }
    }

    /**
     * 上传图片，成功后以类型 "1" 提交
     */
    fun uploadAvatar(filePath: String){
        // Uploads the local file, then feeds the returned URL into uploadPhotos2 with type "1".
        // The view therefore learns of success only through showDistance. If the upload fails,
        // showCity gets the message and uploadPhotos2 is never called.
        FileModel.get().uploadFile(filePath)
            .compose(bindToLifecycle())
            .compose(RxHelper.handleSchedulers())
            .doOnError { mvpView?.showCity(it.message) }
            .subscribe({ url ->
                uploadPhotos2(url, "1")
            }, { })
    }

    /**
     * 上传图片
     */
    fun uploadCover(filePath: String){
        // Only uploads the file and gives the resulting URL to showNickname. Nothing is registered
        // with uploadPhotos2 here.
        FileModel.get().uploadFile(filePath)
            .compose(bindToLifecycle())
            .compose(RxHelper.handleSchedulers())
            .doOnError { mvpView?.showCity(it.message) }
            .subscribe({ url ->
                mvpView?.showNickname(url)
            }, { })
    }


    /**
     * 上传照片接口
     */
    fun uploadPhotos2(photos: String, type: String) {
        // Registers an already uploaded URL under the given type. The view method used on success
        // depends on that type string.
        UserModel.get().uploadPhotos(photos, type)
            .doOnError { mvpView?.showCity(it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    // For example, type "1" calls showDistance(photos) and "2" calls
                    // showOccupation(photos). Any other type succeeds with no view call at all.
                    if ("1" == type) {
                        mvpView?.showDistance(photos)
                    } else if ("2" == type) {
                        mvpView?.showOccupation(photos)
                    }
                }else{
                    mvpView?.showCity(result.errorMessage)
                }
            }, { })
    }

    /**
     * 删除照片接口
     */
    fun deletePhoto2(photoId: Int) {
        // Deletes the photo with the fixed second argument 2. On success showPhotoCount receives
        // the deleted photoId itself, not a count. A failure sends result.message to showAvatar.
        UserModel.get().deletePhoto(photoId, 2)
            .doOnError { mvpView?.showAvatar(it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    mvpView?.showPhotoCount(photoId)
                }else{
                    mvpView?.showAvatar(result.message)
                }
            }, { })
    }


    /**
     * Fixed type string sent with every invite-code request from this presenter.
     */
    private val inviteType = "4"

    /**
     * 申请邀请码接口
     */
    fun requestInviteCode2(followed: Boolean) {
        // The followed flag is never sent to the server. It is only carried through to setFollowed
        // next to the returned data, so the view gets back the state it asked with.
        InviteCodeModel.get().requestInviteCode(inviteType, null, null)
            .doOnError { mvpView?.showError(it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    mvpView?.setFollowed(result.data, followed)
                }else{
                    mvpView?.showError(result.message)

                }
            }, { })
    }

    fun loadDynamicList(){
        // Always asks for page 1 with 20 items, the fixed "0" and 0 arguments and the current uid.
        // Later pages cannot be loaded from here. onFail is empty, so a failed load leaves the
        // view untouched.
        DynamicModel().getDynamicList(
            1,
            20,
            "0",
            0,
            UserUtils.getUserUid(),
            object : HttpCallback<List<Dynamic>>() {
                override fun onSuccess(data: List<Dynamic>) {
                    mvpView?.showDynamics(data)
                }

                override fun onFail(err: Int, err1: String?) {

                }

            })
    }

    /**
     * 申请更新照片顺序接口
     */
    fun setPhotosOrder2(pids: IntArray) {
        // Sends the photo ids in the order given, which becomes the new order. Success calls
        // showEmpty, and a failure or stream error sends its message to showGreeting.
        UserModel.get().setPhotosOrder(pids)
            .doOnError { mvpView?.showGreeting(it.message) }
            .subscribe({result ->
                if (result.isSuccess) {
                    mvpView?.showEmpty()
                }else{
                    mvpView?.showGreeting(result.message)
                }

            }, { })
    }


}
