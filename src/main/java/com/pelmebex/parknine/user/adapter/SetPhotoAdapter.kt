/*
 * Binds photos into a grid for choosing pictures. Each cell is sized square from the screen width,
 * shows the image with a review-status label, and marks whether the photo is selected.
 */
package com.pelmebex.parknine.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.ScreenUtils

class SetPhotoAdapter : BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_set_photo) {

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val rlItem = helper.getView<RelativeLayout>(R.id.rl_item)
        val ivPhoto = helper.getView<ImageView>(R.id.iv_photo)
        val tvPhotoStatus = helper.getView<TextView>(R.id.tv_photo_status)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)

        // item宽高相等，按屏幕宽度四等分
        val params = rlItem.layoutParams
        // Screen width minus 84dp, split into four integer parts; for example, at 1080px wide and
        // density 3, 84dp is 252px, so (1080 - 252) / 4 = 207px per side.
        val wh = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 84f)) / 4
        params.height = wh
        params.width = wh
        rlItem.layoutParams = params

        ImageLoader.load(mContext, item.url, ivPhoto, R.drawable.default_cover, DensityUtils.dp2px(mContext, 3f))
        // Status 1 shows the "under review" label on a black background and status 3 shows the
        // "rejected" label on a red background; every other status hides the label, so recycled
        // holders are reset.
        when (item.status) {
            1 -> {
                // 审核中
                tvPhotoStatus.text = "审核中"
                tvPhotoStatus.setBackgroundResource(R.drawable.shape_black_alpha_60)
                tvPhotoStatus.visibility = View.VISIBLE
            }
            3 -> {
                // 审核不通过
                tvPhotoStatus.text = "审核不通过"
                tvPhotoStatus.setBackgroundResource(R.drawable.shape_ff3c58_alpha_60)
                tvPhotoStatus.visibility = View.VISIBLE
            }
            else -> {
                tvPhotoStatus.visibility = View.GONE
            }
        }
        // The check icon is driven only by type "3", so toggling selection means changing
        // item.type and rebinding.
        ivSelect.setImageResource(if (item.type == "3") R.drawable.ic_checked else R.drawable.ic_un_check)
    }
}
