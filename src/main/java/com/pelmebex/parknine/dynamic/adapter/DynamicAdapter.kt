/*
 * Binds each Dynamic to an item_dynamic row through BaseQuickAdapter's convert callback. It also
 * fills a nested three-column grid of thumbnails from the item's URL list.
 */
package com.pelmebex.parknine.dynamic.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_library.utils.DateFormatUtils
import com.pelmebex.xchat_android_library.utils.DensityUtils

/**
 * Feed rows: author, time and city, text, the first three pictures and the like count, as on the
 * detail screen.
 */
class DynamicAdapter : BaseQuickAdapter<Dynamic, BaseViewHolder>(R.layout.item_dynamic) {

    override fun convert(helper: BaseViewHolder, dynamic: Dynamic) {
        // The avatar gets corners of 8 dp, converted to pixels for this context, and falls back to
        // default_avatar.
        ImageLoader.loadCornerImage(mContext, dynamic.avatar, helper.getView(R.id.iv_avatar), R.drawable.default_avatar, DensityUtils.dpToPx(mContext, 8f))
        // Time and city share one line, as the relative time, then " | ", then the city. Like
        // counts above 99 collapse: 100 shows "99+" while 99 shows "99". Each setGone shows its
        // badge when the flag is true and removes it from layout otherwise.
        helper.setText(R.id.tv_nickname, dynamic.nick)
                .setText(R.id.tv_time, "${DateFormatUtils.formatRelativeTime(mContext, dynamic.createTime)} | ${dynamic.city}")
                .setText(R.id.tv_content, dynamic.text)
                .setText(R.id.tv_like_count, if (dynamic.likeNum > 99) "99+" else "${dynamic.likeNum}")
                .setGone(R.id.iv_real, dynamic.realPerson)
                .setGone(R.id.iv_vip, dynamic.vip)
        val photos = helper.getView<RecyclerView>(R.id.rv_photos)
        // A new ThumbnailAdapter and GridLayoutManager are created on every bind, so a recycled
        // row never keeps the previous item's pictures.
        val thumbnails = ThumbnailAdapter()
        photos.layoutManager = GridLayoutManager(mContext, 3)
        photos.adapter = thumbnails
        thumbnails.setNewData(dynamic.urls)
    }
}
