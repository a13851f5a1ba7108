/*
 * Binds each DynamicPhoto into a photo item, taking the image height from the photo's aspect ratio
 * and the container height from a value the host supplies. setContentHeight only stores a field,
 * so it affects items bound after the call, not ones already on screen.
 */
package com.pelmebex.parknine.dynamic.adapter

import android.support.constraint.ConstraintLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.dynamic.DynamicPhoto
import com.pelmebex.xchat_android_library.utils.DensityUtils

class DynamicPhotoAdapter : BaseQuickAdapter<DynamicPhoto, BaseViewHolder>(R.layout.item_dynamic_photo) {
    /**
     * Used as a raw pixel height with no dp conversion; 0 means not set.
     */
    private var contentHeight: Int = 0

    override fun convert(helper: BaseViewHolder, photo: DynamicPhoto) {
        val photoView = helper.getView<ImageView>(R.id.iv_photo)
        val contentView = helper.getView<ConstraintLayout>(R.id.cl_content)
        // A height-to-width ratio of 1 or more gives 460dp, and anything less gives 270dp. A photo
        // 1200 high and 800 wide (ratio 1.5) gets 460dp; one 800 high and 1200 wide gets 270dp.
        photoView.layoutParams.height = DensityUtils.dip2px(mContext, (photo.height / photo.width).takeIf { it >= 1 }?.run { 460f }
                ?: 270f)
        // Falls back to 460dp while no content height has been set
        contentView.layoutParams.height = contentHeight.takeIf { it != 0 } ?: (DensityUtils.dip2px(mContext, 460f))
        ImageLoader.loadImage(mContext, photo.url, photoView, R.drawable.default_photo)
    }

    fun setContentHeight(height: Int) {
        contentHeight = height
    }
}
