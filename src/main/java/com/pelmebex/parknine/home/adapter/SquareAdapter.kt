/*
 * Binds User items to a two-type RecyclerView list. Type 0 rows use the square card layout with
 * avatar, profile text and a like icon; type 1 banner rows are not bound here. Tapping a card's
 * content opens the user's profile, and tapping the like icon toggles the like through LikeModel;
 * both are refused with a toast when the viewer's gender equals the row user's. A successful like
 * change does not touch the row itself but is posted as a LikeStatusChangedEvent on the default
 * EventBus, so the icon changes only after item.liked is updated elsewhere and the row is bound
 * again.
 */
package com.pelmebex.parknine.home.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.parknine.user.UserIndexActivity
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.user.LikeModel
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.user.event.LikeStatusChangedEvent
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil
import com.pelmebex.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class SquareAdapter(data: MutableList<User>?) : BaseMultiItemQuickAdapter<User, BaseViewHolder>(data) {

    /**
     * Refuses same-gender viewing, logs the general click statistic and then one of two
     * direction-specific events, and finally starts the profile screen for the user's uid.
     */
    private fun onItemClick(user: User, it: SquareAdapter, v: View) {
        if (user.gender == UserUtils.getGender()) {
            ToastUtils.show("同性间无法查看详情")
            return
        }
        StatUtil.onEvent("squarelist_clickitem", "广场列表_点击列表项")
        // A target gender of exactly 2 logs the first extra event; any other value logs the
        // second.
        if (user.gender == 2) {
            StatUtil.onEvent("squarelist_clickitem_m2f", "广场列表_点击列表项_男对女")
        } else {
            StatUtil.onEvent("squarelist_clickitem_f2m", "广场列表_点击列表项_女对男")
        }
        UserIndexActivity.Launcher.start(mContext, user.uid)
    }

    private fun onLikeClick(user: User, it: View) {
        if (user.gender == UserUtils.getGender()) {
            ToastUtils.show("同性间无法添加喜欢")
            return
        }
        val model = LikeModel().get()
        // Sends the opposite of the current flag: liked true sends 0, liked false sends 1.
        model.changeLikeStatus(user.uid, if (user.liked) 0 else 1, object : HttpCallback<String>() {
            override fun onSuccess(data: String?) {
                // user.liked still holds the old value because nothing here changes it, so its
                // negation is the new state.
                EventBus.getDefault().post(LikeStatusChangedEvent(user.uid, !user.liked))
            }

            override fun onFail(code: Int, error: String?) {
                // On failure the server's error text is shown and no event is posted.
                ToastUtils.show(error)
            }
        })
    }

    /**
     * Each User's own item type picks the layout: 0 gives the square card and 1 the single banner.
     */
    init {
        addItemType(0, R.layout.item_square)
        addItemType(1, R.layout.item_single_banner)

    }


    override fun convert(helper: BaseViewHolder, item: User) {
        // Banner rows get no binding, so none of the card view lookups below run for them.
        if (helper.itemViewType == 1) return

        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        // Corner radius is 3dp converted to pixels, and default_cover is the placeholder.
        ImageLoader.loadCornerImage(mContext, item.avatar, helper.getView(R.id.iv_avatar), R.drawable.default_cover, DensityUtils.dip2px(mContext, 3f))

        helper.setText(com.pelmebex.xchat_android_core.R.id.tv_nickname, item.nick)
                .setText(R.id.tv_user_photos, item.photoCount.toString())
                .setText(R.id.tv_city, item.city)
                .setText(R.id.tv_distance, DistanceFormatUtil.formatDistance(item.distance))
                .setText(R.id.tv_age, "${item.age}岁 ${item.constellation}")
                .setText(R.id.tv_occupation, item.occupation)
        ivLike.setImageResource(if (item.liked) R.drawable.icon_liked else R.drawable.icon_unlike)
        // In this helper the boolean is the visibility: true shows the view and false removes it
        // from layout. The VIP badge shows only when vip is true and gender is 1.
        helper.setGone(R.id.already_tag_iv, item.realPerson)

                .setGone(R.id.already_vip_iv, item.vip && item.gender == 1).setVisible(R.id.iv_online, item.online)

        // The icon image is the same for every row; only iv_online's visibility, set above,
        // reflects the online flag.
        helper.getView<ImageView>(R.id.iv_online).setImageResource(R.drawable.icon_online)

        // Listeners are set again on every bind, so a recycled view acts on the item it currently
        // shows.
        helper.getView<ConstraintLayout>(R.id.rl_content).setOnClickListener {
            onItemClick(item, this, it)
        }

        ivLike.setOnClickListener {
            onLikeClick(item, it)
        }
    }
}
