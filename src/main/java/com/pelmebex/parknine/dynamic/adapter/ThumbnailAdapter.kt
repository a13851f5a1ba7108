/*
 * Shows at most the first three picture URLs of a list as rounded-corner thumbnails.
 */
package com.pelmebex.parknine.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_library.utils.DensityUtils

class ThumbnailAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_dynamic_photo) {

    /**
     * Reused as the adapter's data on every setNewData, so the caller's list is not kept.
     */
    private val thumbnails = mutableListOf<String>()

    override fun convert(helper: BaseViewHolder, picture: String?) {
        ImageLoader.loadCornerImage(mContext, picture, helper.getView(R.id.iv_photo), R.drawable.default_cover, DensityUtils.dip2px(mContext, 8f))
    }

    /**
     * 5 URLs keep the first 3, 2 URLs keep both, and null or empty leaves the adapter with no
     * items.
     */
    override fun setNewData(list: List<String>?) {
        thumbnails.clear()
        list?.takeIf { it.isNotEmpty() }?.run {
            if (list.size > 3) {
                for (i in 0 until 3) {
                    thumbnails.add(list[i])
                }
            } else {
                thumbnails.addAll(list)
            }

        }
        super.setNewData(thumbnails)
    }
}
