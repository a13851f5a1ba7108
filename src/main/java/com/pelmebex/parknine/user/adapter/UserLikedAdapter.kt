/*
 * Binds liked-user rows: avatar, nickname, city, formatted distance, age with constellation,
 * occupation, like state and badges. Taps on the heart icon and on the whole row are forwarded as
 * child clicks so the host can tell them apart.
 */
package com.pelmebex.parknine.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil

class UserLikedAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user_liked) {

    override fun convert(helper: BaseViewHolder, user: User) {
        user.let {
            val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
            val ivLike = helper.getView<ImageView>(R.id.iv_like)

            // Registered on every bind, so rebound holders keep forwarding both clicks.
            helper.addOnClickListener(R.id.iv_like)
            helper.addOnClickListener(R.id.rl_item)

            // When avatarStatus is 3, the local default avatar is shown instead of the user's
            // avatar URL.
            if (it.avatarStatus == 3) {
                ImageLoader.loadResource(mContext, R.drawable.mine_default_avatar, ivAvatar, R.drawable.mine_default_avatar, DensityUtils.dp2px(mContext, 8f))
            } else {
                ImageLoader.load(mContext, it.avatar, ivAvatar, R.drawable.default_avatar, DensityUtils.dp2px(mContext, 8f))
            }


            // tv_nickname is resolved from the core module's R class, while the other ids come
            // from this app's R.
            helper.setText(com.pelmebex.xchat_android_core.R.id.tv_nickname, it.nick)
                    .setText(R.id.tv_city, it.city)
                    .setText(R.id.tv_distance, DistanceFormatUtil.formatDistance(it.distance))
                    .setText(R.id.tv_age, it.age.toString() + "岁 " + it.constellation)
                    .setText(R.id.tv_occupation, it.occupation)
            ivLike.setImageResource(if (it.liked) R.drawable.icon_user_index_liked else R.drawable.icon_user_index_unlike)
            // setGone shows the badge when the flag is true and sets it to GONE otherwise.
            helper.setGone(R.id.iv_real_person, it.realPerson)
            helper.setGone(R.id.iv_vip, it.vip)
        }
    }
}
