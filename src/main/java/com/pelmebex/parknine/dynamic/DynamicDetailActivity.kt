/*
 * Shows one post passed in as a Serializable extra: author header, text, like count and a
 * horizontally snapping photo pager with a page indicator. Each photo's size is read from its
 * URL's width and height query parameters, and together they pick the pager height. Liking and
 * deleting call DynamicModel. On success they post RefreshDynamicEvent or DeleteDynamicEvent so
 * DynamicActivity updates its list. The more button offers delete on the user's own post and a
 * report dialog on anyone else's.
 */
package com.pelmebex.parknine.dynamic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.dynamic.adapter.DynamicPhotoAdapter
import com.pelmebex.parknine.dynamic.bean.DeleteDynamicEvent
import com.pelmebex.parknine.dynamic.bean.RefreshDynamicEvent
import com.pelmebex.parknine.report.ReportDialogs
import com.pelmebex.parknine.ui.widget.DialogButton
import com.pelmebex.parknine.user.UserIndexActivity
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.dynamic.DynamicModel
import com.pelmebex.xchat_android_core.dynamic.DynamicPhoto
import com.pelmebex.xchat_android_library.utils.DateFormatUtils
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_dynamic_detail.*
import org.greenrobot.eventbus.EventBus

class DynamicDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        val adapter = DynamicPhotoAdapter()
        rv_photos.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_photos.adapter = adapter
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so it is cleared first.
        rv_photos.onFlingListener = null
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(rv_photos)
        // Without this extra, only the back button and divider are set up and the header and
        // photos stay empty.
        val dynamic = intent.getSerializableExtra("dynamic")
        if (dynamic != null) {
            dynamic as Dynamic
            tv_nickname.text = dynamic.nick
            tv_time.text = "${DateFormatUtils.formatRelativeTime(this, dynamic.createTime)} | ${dynamic.city}"
            // Counts above 99 are shown as 99+, the same rule onLikeSuccess applies.
            tv_like_count.text = if(dynamic.likeNum > 99) "99+" else "${dynamic.likeNum}"
            tv_expandable.setContent(dynamic.text)
            tv_expandable.setNeedExpend(false)
            tv_title.text = if (dynamic.userId == UserUtils.getUserUid()) "我的园圈" else "TA的园圈"
            iv_real.visibility = if (dynamic.realPerson) View.VISIBLE else View.GONE
            iv_vip.visibility = if (dynamic.vip) View.VISIBLE else View.GONE
            ImageLoader.loadCornerImage(this, dynamic.avatar, iv_avatar, R.drawable.default_avatar, DensityUtils.dpToPx(this, 8f))
            val photos = ArrayList<DynamicPhoto>()
            var isScaleHeight = false
            // Plain URL list handed to DynamicPhotosActivity together with the tapped position.
            val urls = ArrayList<String>()
            urls.addAll(dynamic.urls)
            dynamic.urls.forEach {
                var width: String? = null
                var height: String? = null
                // Only URLs containing both words, case-insensitively, are parsed; the rest keep
                // null sizes.
                if (it.contains("width", true) && it.contains("height", true)) {
                    val uri = Uri.parse(it)
                    width = uri.getQueryParameter("width")
                    height = uri.getQueryParameter("height")
                    Logger.d("photo width :$width height :$height")
                    // Integer division: width 1080 and height 1920 give 1, which selects the
                    // taller pager, while width 1920 and height 1080 give 0. A later URL with an
                    // empty parameter sets the flag back to false.
                    if (!width.isNullOrEmpty() && !height.isNullOrEmpty()) {
                        // Photos at least as tall as they are wide switch the list to the taller height
                        if (height.toInt() / width.toInt() >= 1) isScaleHeight = true
                    } else isScaleHeight = false
                }
                // A missing size is stored as 1.
                photos.add(DynamicPhoto(it, if (width != null) width.toInt() else 1, if (height != null) height.toInt() else  1))
            }
            // Pager height is 460dp when the flag ended up true, otherwise 270dp.
            adapter.setContentHeight(DensityUtils.dpToPx(this, if (isScaleHeight) 460f else 270f))
            adapter.setNewData(photos)
            adapter.setOnItemClickListener { adapter, _, position ->
                DynamicPhotosActivity.start(this, urls, position)
            }
            // The indicator and shadow appear only for two or more photos.
            if (!dynamic.urls.isNullOrEmpty() && dynamic.urls.size > 1) {
                tv_shadow.visibility = View.VISIBLE
                page_indicator.visibility = View.VISIBLE
                page_indicator.initIndicator(dynamic.urls.size, R.drawable.indicator_normal, R.drawable.indicator_selected)
                rv_photos.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // After PagerSnapHelper settles on one page, the first visible position is
                        // the photo on screen.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            page_indicator.setSelectedPage(index)
                        }
                    }
                })
            } else {
                tv_shadow.visibility = View.GONE
                page_indicator.visibility = View.GONE

            }
            updateLikeState(dynamic.like)
            // Tapping only adds a like; onLikeClick ignores taps on a post already liked.
            tv_like_count.setOnClickListener { onLikeClick(dynamic, this, it) }
            iv_more.setOnClickListener { onMoreClick(this, dynamic, it) }
            iv_avatar.setOnClickListener { onAvatarClick(dynamic, this, it) }
        }
        line.visibility = View.INVISIBLE
        iv_back.setOnClickListener { onBackClick(this, it) }
    }

    private fun onMoreClick(context: Context, dynamic: Any, view: View?) {
        val buttons = ArrayList<DialogButton>()
        // The report dialog is built every time, but only one button goes into the list.
        val report = ReportDialogs.createDynamicReportDialog(this.context, "举报", (dynamic as Dynamic).userId, dynamic.id)
        val delete = DialogButton("删除") { confirmDelete(dynamic, context) }
        buttons.add(if (dynamic.userId == UserUtils.getUserUid()) delete else report)
        dialogManager.showButtonListDialog(buttons, "取消", false)
    }

    private fun onLikeClick(dynamic: Any, context: Context, view: View?) {
        if (!(dynamic as Dynamic).like)
            // The count and icon change only in onLikeSuccess, after the request reports back.
            DynamicModel().addLikeDynamic(dynamic.id).subscribe { it -> onLikeSuccess(dynamic, context, it) }
    }

    private fun onLikeSuccess(dynamic: Any, context: Context, data: ServiceResult<*>) {
        (dynamic as Dynamic).like = true
        val likeView = (context as DynamicDetailActivity).findViewById<TextView>(R.id.tv_like_count)
        // Updates the in-memory post, so a repeat tap sees like as true and sends nothing.
        dynamic.likeNum += 1
        likeView.text = if (dynamic.likeNum > 99) "99+" else dynamic.likeNum.toString()
        updateLikeState(true)
        // DynamicActivity copies likeNum and like from this event into its row with the same id.
        EventBus.getDefault().post(RefreshDynamicEvent(dynamic))
    }

    private fun updateLikeState(like: Boolean) {
        val drawable = resources.getDrawable(if(like) com.pelmebex.parknine.R.drawable.icon_like else com.pelmebex.parknine.R.drawable.icon_add_like)
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_like_count.setCompoundDrawables(drawable, null, null, null)
    }

    private fun confirmDelete(dynamic: Any, context: Context) {
        (context as DynamicDetailActivity).dialogManager.showOkCancelDialog("是否删除此动态？", true) { requestDeleteDynamic(dynamic, context) }
    }

    private fun onBackClick(context: Context, view: View?) {
        (context as DynamicDetailActivity).finish()
    }

    private fun onAvatarClick(dynamic: Any, context: Context, view: View?) {
        (dynamic as Dynamic)
        // The profile opens only when the author's gender differs from the current user's;
        // otherwise a toast is shown.
        if (dynamic.gender != UserUtils.getGender()) UserIndexActivity.start(context as DynamicDetailActivity, dynamic.userId)
        else (context as DynamicDetailActivity).toast("同性间无法查看详情")
    }

    private fun requestDeleteDynamic(dynamic: Any, context: Context) {
        val model = DynamicModel()
        model.deleteDynamic((dynamic as Dynamic).id).subscribe { it -> onDeleteSuccess(dynamic as Dynamic, context, it) }
    }

    private fun onDeleteSuccess(dynamic: Dynamic, context: Context, data: ServiceResult<*>?) {
        // DynamicActivity removes every row with this id; the detail screen then closes.
        EventBus.getDefault().post(DeleteDynamicEvent(dynamic))
        (context as DynamicDetailActivity).finish()
    }

    companion object {
        /**
         * Dynamic goes in as a Serializable extra because onCreate reads it back with
         * getSerializableExtra under the same key.
         */
        fun start(context: Context, dynamic: Dynamic) {
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("dynamic", dynamic)
            context.startActivity(intent)
        }
    }

}
