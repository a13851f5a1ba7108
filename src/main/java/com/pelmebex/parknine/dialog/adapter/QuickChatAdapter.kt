/*
 * Shows a user row with a rounded avatar, profile text and badges, plus a select icon that flips
 * the user's selected flag in place when tapped. The list given to the constructor may be null and
 * is passed straight to the base adapter.
 */
package com.pelmebex.parknine.dialog.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil

class QuickChatAdapter (list: List<User>?) :
    BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_quick_chat, list) {

    override fun convert(helper: BaseViewHolder, item: User) {

        val ivSelect = helper.getView<ImageView>(R.id.iv_select)

            //加载头像
        ImageLoader.loadRoundedImage(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_avatar), R.drawable.default_cover,
                DensityUtils.dip2px(mContext, 3.0f))

        helper.setText(com.pelmebex.xchat_android_core.R.id.tv_nickname, item.nick)
            .setText(R.id.tv_city, item.city)
            .setText(R.id.tv_distance, DistanceFormatUtil.formatDistance(item.distance))
            .setText(R.id.tv_info, item.age.toString() + "岁" + " " + item.constellation)
            .setText(R.id.tv_occupation, item.occupation)

        helper.setGone(R.id.iv_auth, item.realPerson)
        // The vip badge shows only when vip is true and gender equals 1, so any other gender value
        // hides it.
        helper.setGone(R.id.iv_vip, item.vip && item.gender == 1)
        ivSelect.isSelected = item.selected

        //选中
        ivSelect.setOnClickListener {
            item.selected = !item.selected
            notifyItemChanged(helper.layoutPosition)
        }

    }
}
