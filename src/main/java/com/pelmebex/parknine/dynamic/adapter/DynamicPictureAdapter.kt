/*
 * Backs the picture picker of a new post. setNewData copies the given URLs into an owned list and,
 * while it holds fewer than 9, appends one empty entry that convert draws as an add tile. Clicks
 * on the photo and delete icons go to the adapter's item child click listener, where the handler
 * can tell the add tile by its empty value.
 */
package com.pelmebex.parknine.dynamic.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_library.utils.DensityUtils

class DynamicPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_picture) {

    /**
     * Reused as the adapter's data on every setNewData, so the caller's list is not kept.
     */
    private val pictures = mutableListOf<String>()

    override fun convert(helper: BaseViewHolder, picture: String?) {
        val photoView = helper.getView<ImageView>(R.id.iv_photo)
        val coverView = helper.getView<ImageView>(R.id.iv_cover)
        val deleteView = helper.getView<ImageView>(R.id.iv_delete)

        if (picture.isNullOrEmpty()) {
            photoView.setImageResource(R.drawable.icon_add_detect_photo)
            coverView.visibility = View.GONE
            deleteView.visibility = View.GONE
        } else {
            ImageLoader.loadCornerImage(mContext, picture, photoView, R.drawable.default_cover, DensityUtils.dip2px(mContext, 8f))
            deleteView.visibility = View.VISIBLE
            // Only the picture at position 0 shows iv_cover.
            coverView.visibility = if (helper.adapterPosition == 0) View.VISIBLE else View.GONE
        }
        // Registered for the add tile as well, so a tap on its iv_photo also reaches the child
        // click listener.
        helper.addOnClickListener(R.id.iv_delete)
        helper.addOnClickListener(R.id.iv_photo)
    }

    /**
     * 3 URLs become 4 items (3 plus the add tile), 9 or more stay as given with no add tile, and
     * null or empty yields just the add tile.
     */
    override fun setNewData(list: MutableList<String>?) {
        pictures.clear()
        list?.takeIf { it.isNotEmpty() }?.run {
            pictures.addAll(this)
        }
        // An empty entry is shown as the "add photo" item
        if (pictures.size < 9) {
            pictures.add("")
        }
        super.setNewData(pictures)
    }
}
