/*
 * Base activity that opens the GalleryPick picker in three modes: camera capture with crop, a
 * single album pick with crop, and album multi-select. Each method builds a new GalleryConfig with
 * the same image loader, provider authority and file path, gives it to the GalleryPick instance
 * and opens the picker from this activity. The IHandlerCallBack passed to each call is the one
 * placed in its config.
 */
package com.pelmebex.parknine.base

import com.pelmebex.parknine.user.photo.GlideImageLoader
import com.pelmebex.xchat_android_library.base.BasePresenter
import com.pelmebex.xchat_android_library.base.MvpView
import com.yancy.gallerypick.config.GalleryConfig
import com.yancy.gallerypick.config.GalleryPick
import com.yancy.gallerypick.inter.IHandlerCallBack

abstract class SelectPhotoActivity<V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<V, P>() {

    /**
     * Goes straight to the camera, and the shot is cropped.
     */
    fun openCamera(handlerCallBack: IHandlerCallBack) {
        val config = GalleryConfig.Builder()
            .imageLoader(GlideImageLoader())
            .iHandlerCallBack(handlerCallBack)
            .provider("com.pelmebex.parknine.fileprovider")
            .filePath("/Gallery/Pictures")
            .crop(true)
            .isOpenCamera(true)
            .build()
            GalleryPick.getInstance()
            .setGalleryConfig(config)
            .open(this)
    }

    /**
     * Picks a single image, with crop, and hides the camera tile in the grid.
     */
    fun selectFromAlbum(handlerCallBack: IHandlerCallBack) {
        val config = GalleryConfig.Builder()
            .imageLoader(GlideImageLoader())
            .iHandlerCallBack(handlerCallBack)
            .provider("com.pelmebex.parknine.fileprovider")
            .crop(true)
            .filePath("/Gallery/Pictures")
            .isShowCamera(false)
            .build()
        GalleryPick.getInstance()
            .setGalleryConfig(config)
            .open(this)
    }

    /**
     * Lets up to maxCount images be picked and shows the camera tile, but sets no crop, unlike the
     * single-pick overload.
     */
    fun selectFromAlbum(maxCount:Int, handlerCallBack: IHandlerCallBack) {
        val config = GalleryConfig.Builder()
            .imageLoader(GlideImageLoader())
            .iHandlerCallBack(handlerCallBack)
            .provider("com.pelmebex.parknine.fileprovider")
            .multiSelect(true,maxCount)
            .filePath("/Gallery/Pictures")
            .isShowCamera(true)
            .build()
        GalleryPick.getInstance()
            .setGalleryConfig(config)
            .open(this)
    }


}
