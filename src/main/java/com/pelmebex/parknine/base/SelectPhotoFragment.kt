/*
 * Fragment counterpart of the activity picker helpers. Its three methods build the same
 * GalleryConfig setups: camera with crop, a single album pick with crop, and a multi-select up to
 * a count. Each call places its IHandlerCallBack in its config.
 */
package com.pelmebex.parknine.base

import com.pelmebex.parknine.user.photo.GlideImageLoader
import com.pelmebex.xchat_android_library.base.BasePresenter
import com.pelmebex.xchat_android_library.base.MvpView
import com.yancy.gallerypick.config.GalleryConfig
import com.yancy.gallerypick.config.GalleryPick
import com.yancy.gallerypick.inter.IHandlerCallBack

abstract class SelectPhotoFragment<V : MvpView, P : BasePresenter<V>> : BaseMvpFragment<V, P>() {
    fun openCamera(handlerCallBack: IHandlerCallBack) {
        val config = GalleryConfig.Builder()
            .imageLoader(GlideImageLoader())
            .iHandlerCallBack(handlerCallBack)
            .provider("com.pelmebex.parknine.fileprovider")
            .filePath("/Gallery/Pictures")
            .crop(true)
            .isOpenCamera(true)
            .build()
        // Passing activity instead of the fragment opens the picker from the fragment's host
        // activity.
        GalleryPick.getInstance()
            .setGalleryConfig(config)
            .open(activity)
    }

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
            .open(activity)
    }

    /**
     * Caps the selection at maxCount and shows the camera tile, but sets no crop, unlike the
     * single-pick overload above.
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
            .open(activity)
    }

    /**
     * Only delegates to the base class and releases no picker state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
