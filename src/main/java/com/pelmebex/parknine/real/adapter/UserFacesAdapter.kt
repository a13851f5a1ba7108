/*
 * Fills a photo grid in which every cell is square and a quarter of the screen width minus 84dp.
 * setNewData copies the incoming photos and always adds one extra empty Photo at the end, and
 * convert draws any item with pid 0 as the add tile, without a select mark.
 */
package com.pelmebex.parknine.real.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.ScreenUtils

class UserFacesAdapter : BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_set_photo) {

    /**
     * Reused as the adapter's backing list on every setNewData call, so it is cleared first.
     */
    private val photos = mutableListOf<Photo>()

    override fun setNewData(data: MutableList<Photo>?) {
        photos.clear()
        if (data != null && !data.isEmpty()) {
            photos.addAll(data)
        }
        // Added even when data is null or empty, so the grid always shows at least the add tile.
        photos.add(Photo())
        super.setNewData(photos)
    }

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val rlItem = helper.getView<RelativeLayout>(R.id.rl_item)
        val ivPhoto = helper.getView<ImageView>(R.id.iv_photo)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        val lp = rlItem.layoutParams
        // Example: on a 1080px screen at density 3, 84dp is 252px, leaving 828px, so each cell is
        // 207 by 207.
        val space = DensityUtils.dip2px(mContext, 84F)
        val screenWidth = ScreenUtils.getScreenWidth(mContext) - space
        lp.width = screenWidth / 4
        lp.height = lp.width
        rlItem.layoutParams = lp
        if (item.pid == 0) {
            ivSelect.visibility = View.GONE
            ivPhoto.setImageResource(R.drawable.icon_add_detect_photo)
        } else {
            ivSelect.visibility = View.VISIBLE
            ImageLoader.loadRoundImage(mContext, item.url, ivPhoto, R.drawable.default_cover, DensityUtils.dip2px(mContext, 8F))
        }
        // Also runs for the add tile, where the icon stays hidden.
        ivSelect.setImageResource(if (item.isSelected) R.drawable.ic_checked else R.drawable.ic_un_check)
    }

}
