/*
 * Binds photos on another user's detail page: it loads each image and shows the red-bag label and
 * the real-person badge from the Photo fields. Unlike the owner's adapters, it registers no click
 * listeners and shows no review status.
 */
package com.pelmebex.parknine.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.utils.DensityUtils

// 用户详情图集
class UserInfoPhotoAdapter : BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_user_info_photo) {

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val view = helper.getView<ImageView>(R.id.iv_photo)
        val tvRedBag = helper.getView<TextView>(R.id.tv_red_bag_photo)
        val ivRealPerson = helper.getView<ImageView>(R.id.iv_real_person)

        ImageLoader.load(mContext, item.url, view, R.drawable.default_cover, DensityUtils.dp2px(mContext, 3f))

        // The red-bag label shows only for type "3" photos whose privilege flag is false.
        tvRedBag.visibility = if (item.type == "3" && !item.privilege) View.VISIBLE else View.GONE
        ivRealPerson.visibility = if (item.isReal) View.VISIBLE else View.GONE


    }
}
