/*
 * Binds User items to the video list row, showing a rounded avatar, nickname, city, per-minute
 * coin price and an online or offline icon.
 */
package com.pelmebex.parknine.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.utils.DensityUtils

class VideoListAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_video_list) {

    override fun convert(helper: BaseViewHolder, item: User) {


        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val ivOnline = helper.getView<ImageView>(R.id.iv_online)
        ImageLoader.loadCornerImage(mContext, item.avatar, ivAvatar, R.drawable.default_avatar, DensityUtils.dip2px(mContext, 3f))

        // The price is printed raw from item.price followed by the per-minute unit text, with no
        // number formatting.
        helper.setText(com.pelmebex.xchat_android_core.R.id.tv_nickname, item.nick)
                .setText(R.id.tv_city, item.city)
                .setText(R.id.tv_video_price, "${item.price}金币/分钟")
        // Online state swaps the icon image instead of hiding the view.
        ivOnline.setImageResource(if (item.online) R.drawable.icon_video_online else R.drawable.icon_video_offline)
    }
}
