/*
 * Bottom-sheet dialog that draws a QR code for the given content and the user's invite code, saves
 * that layout as a picture, and passes the saved path to a listener together with the share
 * platform the user picked. The snapshot is taken in a post() callback after layout, so
 * shareImagePath is briefly null, and onClick refuses every tap until it is set. The caller does
 * the actual sharing through ItemClickListener. Choosing an installed platform or saving to the
 * gallery dismisses the dialog.
 */
package com.pelmebex.parknine.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.coorchice.library.SuperTextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.picker.BottomSheetFullDialog
import com.pelmebex.parknine.utils.QrCodeUtils
import com.pelmebex.parknine.utils.ShareImageHelper
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_library.utils.ToastUtils

/**
 * 分享图片dialog
 */
class ShareImageDialog(context: Context, private val qrCodeContent: String) : BottomSheetFullDialog(context), View.OnClickListener {

    /**
     * Stays null until the post() snapshot finishes, and onClick uses it as the ready check.
     */
    private var shareImagePath: String? = null
    /**
     * When no listener is set, a platform tap only dismisses the dialog.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        findViewById<TextView>(R.id.tv_moments).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qq).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qq_zone).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener(this)
        // The 300 by 300 pixel bitmap is set before the snapshot runs, so it appears in the saved
        // picture.
        val qrCode = QrCodeUtils.createQrCodeBitmap(qrCodeContent, 300, 300, null)
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(qrCode)
        findViewById<TextView>(R.id.tv_save_image).setOnClickListener(this)
        // Posting to the QR view delays the capture until layout is done. The invite-code text set
        // just below already runs before this callback, so it is included in the capture.
        findViewById<ImageView>(R.id.iv_qr_code).post {
            //获取分享图片
            shareImagePath = ShareImageHelper.saveViewAsPicture(context, findViewById<ConstraintLayout>(R.id.cl_share_image))
        }
        findViewById<SuperTextView>(R.id.tv_mine_code).text = "邀请码:" + UserUtils.getShareCode()
    }

    override fun onClick(v: View) {
        if (shareImagePath.isNullOrEmpty()) {
            ToastUtils.show("数据初始化中,请稍后")
            return
        }
        when (v.id) {
            R.id.tv_moments,
            R.id.tv_wechat -> {
                // Both WeChat rows share this branch, and the view id picks chat or moments.
                val platform = ShareSDK.getPlatform(if (v.id == R.id.tv_wechat) Wechat.NAME else WechatMoments.NAME)
                // When isClientValid is false, the toast is shown and the early return keeps the
                // dialog open.
                if (!platform.isClientValid) {
                    ToastUtils.show("未安装微信")
                    return
                }
                itemClickListener?.onPlatformSelected(platform, shareImagePath)
            }
            R.id.tv_qq,
            R.id.tv_qq_zone -> {
                val platform = ShareSDK.getPlatform(if (v.id == R.id.tv_qq) QQ.NAME else QZone.NAME)
                if (!platform.isClientValid) {
                    ToastUtils.show("未安装QQ")
                    return
                }
                itemClickListener?.onPlatformSelected(platform, shareImagePath)
            }
            // Saving calls ShareImageHelper with only the context, not with shareImagePath.
            R.id.tv_save_image -> {
                ShareImageHelper.addToGallery(context)
                ToastUtils.show("保存成功!")
            }
        }
        // Runs after every branch of the when, but not after the early returns above.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews, which looks up each child by id.
        setContentView(R.layout.dialog_share_image)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    /**
     * Implemented by the caller to perform the share. onClick checks that imagePath is not empty
     * before calling it.
     */
    interface ItemClickListener {
        fun onPlatformSelected(platform: Platform, imagePath: String?)
    }
}
