/*
 * Binds one User to a row of the discover list: it picks the avatar source, fills the text fields,
 * toggles badges and the online icon, and sets a call-to-action label from a gold-versus-price
 * check. BaseQuickAdapter calls convert for each row it shows, and every view is set on each call,
 * so a recycled row keeps nothing from an earlier user.
 */
package com.pelmebex.parknine.avchat.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil

/**
 * 发现
 */

class DiscoverAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user_discover) {
    override fun convert(helper: BaseViewHolder, user: User) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val tvNickName = helper.getView<TextView>(R.id.tv_nick)

        // Both branches round the avatar corners by 8dp, converted to pixels for the current
        // screen density.
        if (user.avatarStatus == 3) {
            //头像状态为3时显示默认头像
            ImageLoader.loadRoundedResource(mContext,R.drawable.mine_default_avatar,ivAvatar, R.drawable.mine_default_avatar,
                DensityUtils.dip2px(mContext, 8.0f))
  
        } else {
            //加载头像
            ImageLoader.loadRoundedImage(mContext, user.avatar, ivAvatar, R.drawable.default_avatar,
                DensityUtils.dip2px(mContext, 8.0f))
        }
        // The tv_info text joins age and constellation, so age 25 with constellation "X" shows
        // "25岁 X".
        helper.setText(com.pelmebex.xchat_android_core.R.id.tv_nickname, user.nick)
            .setText(R.id.tv_city, user.city)
            .setText(R.id.tv_distance, DistanceFormatUtil.formatDistance(user.distance))
            .setText(R.id.tv_info, user.age.toString() + "岁" + " " + user.constellation)
            .setText(R.id.tv_occupation, user.occupation)

        // setGone shows the badge when the flag is true and sets it to GONE when it is false.
        helper.setGone(R.id.iv_auth, user.realPerson)
        helper.setGone(R.id.iv_vip, user.vip)

        ivStatus.setImageResource(if (user.online) R.drawable.icon_video_online else R.drawable.icon_video_offline)

        //根据金币数显示发起视频或发起邀请
        val tvStartVideo = tvNickName
        val gold = user.goldNum
        val state = UserUtils.getVideoPrice()
        // Equal amounts count as enough: a goldNum of 30 against a price of 30 shows the video
        // label, and 29 shows the invite label.
        if (gold >= state) {
            tvStartVideo.text = "发起视频"
            tvStartVideo.setBackgroundResource(R.drawable.shape_start_video)
        } else {
            tvStartVideo.text = "发起邀请"
            tvStartVideo.setBackgroundResource(R.drawable.shape_start_video_invite)
        }
    }
}
