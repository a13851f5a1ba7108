/*
 * Declares how a photo screen displays media. Only showPhotos must be implemented, and every other
 * method has an empty default, so implementers override just the callbacks they use.
 */
package com.pelmebex.parknine.user.view

import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.base.MvpView

interface PhotoView2 : MvpView {

    /**
     * 显示图片列表
     *
     * @param photoAlbum
     */
    fun showPhotos(photoAlbum: List<Photo>?)

    /**
     * 显示链接地址
     *
     * @param url
     */
    fun showUrl(url: String?) {}

    fun showAvatar(url: String?) {}

    fun showCover(url: String?) {}

    fun showVideo(url: String?) {}

    fun showImage(urls: String?) {}

    fun showPhotoError(msg: String?) {}

    fun showMedia(url: String?) {}

    fun showProgress(progress: Int) {}
}
