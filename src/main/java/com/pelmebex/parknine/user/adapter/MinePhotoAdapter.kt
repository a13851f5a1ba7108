/*
 * Binds the user's own photos into a draggable list, loading each image with a 3dp value and the
 * default cover as placeholder. Overlays follow the Photo fields: status 3 shows the rejection
 * label, type "3" shows the red-bag icon and isReal shows the real-person badge. Clicks on the
 * whole cell are forwarded through the adapter's child-click listener.
 */
package com.pelmebex.parknine.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.utils.DensityUtils

// 我的图集
class MinePhotoAdapter : BaseItemDraggableAdapter<Photo, BaseViewHolder>(R.layout.item_mine_photo, null) {

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val view = helper.getView<ImageView>(R.id.iv_photo)
        val ivRded = helper.getView<ImageView>(R.id.iv_red_bag)
        val ivRealPerson = helper.getView<ImageView>(R.id.iv_real_person)
        val tvStatus = helper.getView<TextView>(R.id.tv_photo_status)

        ImageLoader.load(mContext, item.url, view, R.drawable.default_cover, DensityUtils.dp2px(mContext, 3f))
        // Only status 3 gets a label; every other status hides it, so a recycled holder never
        // keeps a stale label.
        if (item.status == 3) {
            tvStatus.text = "审核不通过"
            tvStatus.setBackgroundResource(R.drawable.shape_ff3c58_alpha_60)
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }
        ivRded.visibility = if (item.type == "3") View.VISIBLE else View.GONE

        ivRealPerson.visibility = if (item.isReal) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.cl_item)
    }
}
