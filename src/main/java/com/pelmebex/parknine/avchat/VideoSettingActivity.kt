/*
 * Edits the video call price. It fills in the current price from UserUtils, sends the trimmed
 * input to VideoPresenter.changePrice2, and shows the presenter's reply.
 */
package com.pelmebex.parknine.avchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.home.presenter.VideoPresenter
import com.pelmebex.parknine.home.view.RecommendView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import kotlinx.android.synthetic.main.activity_video_setting.*

/**
 * 视频通话价格设置
 */
@BindPresenter(VideoPresenter::class)
class VideoSettingActivity : BaseMvpActivity<RecommendView, VideoPresenter>(), RecommendView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_setting)
        initTitleBar("视频设置")
        et_price.setText(UserUtils.getVideoPrice().toInt().toString())
        tv_save.setOnClickListener {
            val price = et_price.text.toString().trim()
            // Only blank input is caught here; any other text goes to the presenter as typed, with
            // surrounding spaces removed.
            if (price.isEmpty()) toast("请输入价格") else mvpPresenter.changePrice2(price)
        }
    }

    override fun showMessage(message: String?) {
        // On success the message is shown as the new price per minute, and the page closes.
        toast("已设置为${message}金币/分钟")
        finish()
    }

    override fun showSuccess(price: String?) {
        // Shows the price argument as the toast text and keeps the page open.
        toast(price)
    }
}
