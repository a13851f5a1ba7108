/*
 * Runs a face-verification screen that compares a freshly captured face against a profile photo
 * whose URL and id arrive as extras from Launcher.start. Tapping start opens the liveness capture,
 * and its result comes back through onActivityResult, which reads the captured image as base64
 * from DemoCache, decodes it and asks FacePresenter to upload it. The presenter reports the
 * uploaded URL through showError, which starts the match request; a match lands in setLoading
 * (passed state), and a mismatch or error lands in showResult. The verified flag, set by either
 * outcome, decides whether leaving the screen posts ExitFaceDetectEvent.
 */
package com.pelmebex.parknine.real.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.baidu.idl.face.platform.utils.Base64Utils
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.real.presenter.FacePresenter
import com.pelmebex.parknine.view.ProfileView
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.user.event.ExitFaceDetectEvent
import com.pelmebex.xchat_android_core.user.event.UserInfoUpdateEvent
import com.pelmebex.xchat_android_core.withdraw.bean.RefreshInfo
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.NetworkUtils
import kotlinx.android.synthetic.main.activity_start_face_detect.*

import org.greenrobot.eventbus.EventBus

@BindPresenter(FacePresenter::class)
class StartFaceDetectActivity : BaseMvpActivity<ProfileView, FacePresenter>(), ProfileView {

    companion object {
        val launcher: Launcher = Launcher()
        private const val photoUrlKey = "_photo_url"
        private const val photoIdKey = "_photo_id"
    }

    /**
     * Set from the intent in onCreate and read later by showError, so the extra must be present
     * when the activity starts.
     */
    private lateinit var photoUrl: String
    /**
     * Stays -1 when the intent carries no id.
     */
    private var photoId = -1
    /**
     * Upload names are the current millis followed by this suffix, e.g. "<millis>_my_face.jpg".
     */
    private val faceFileName = "_my_face.jpg"

    class Launcher {
        fun start(context: Context, url: String, photoId: Int) {
            context.startActivity(Intent(context, StartFaceDetectActivity::class.java).apply {
                putExtra(photoUrlKey, url)
                putExtra(photoIdKey, photoId)
            })
        }
    }

    /**
     * The presenter calls this only when the match succeeded; the flag argument is ignored and the
     * screen switches to the passed state.
     */
    override fun setLoading(loading: Boolean) {
        verified = true
        iv_status.setImageResource(R.drawable.authenticate_passed)
        tv_result.text = "恭喜你通过了真人认证"
        iv_status.visibility = View.VISIBLE
        tv_result.visibility = View.VISIBLE
        tv_description.visibility = View.GONE
        iv_back.visibility = View.GONE
        tv_start_authenticate.visibility = View.GONE
        tv_choose_photo.visibility = View.GONE
        tv_complete.visibility = View.VISIBLE
        // Stores an empty string, which the blank check in onActivityResult treats as no capture.
        DemoCache.saveFaceDetectResult("")
        EventBus.getDefault().post(UserInfoUpdateEvent())
        EventBus.getDefault().post(RefreshInfo())
        dialogManager.dismissDialog()
    }

    /**
     * Reached on upload failure, so it closes the progress dialog opened before the upload.
     */
    override fun showMessage(message: String?) {
        dialogManager.dismissDialog()
        toast(message)
    }

    /**
     * True after either a pass or a failed match; onBackPressed reads it.
     */
    private var verified = false

    override fun onBackPressed() {
        if (verified) {
            EventBus.getDefault().post(ExitFaceDetectEvent())
        }
        super.onBackPressed()
    }

    /**
     * Receives the uploaded face URL and chains the match request; the progress dialog stays open
     * until setLoading or showResult closes it.
     */
    override fun showError(url: String) {
        mvpPresenter.matchFace2(photoUrl, url, photoId)
    }

    override fun showResult(code: Int, message: String?) {
        // 200 here means the request went through but the faces did not match
        if (code == 200) {
            showVerifyFailed()
            dialogManager.dismissDialog()
        } else {
            dialogManager.dismissDialog()
            toast(message)
        }
    }

    private fun showVerifyFailed() {
        iv_status.setImageResource(R.drawable.authenticate_failed)
        tv_result.text = "真人认证未通过"
        tv_description.text = "你上传的照片与本人不符，你的认证没有通过"
        tv_start_authenticate.text = "重新识别"
        tv_result.visibility = View.VISIBLE
        iv_status.visibility = View.VISIBLE
        tv_exit.visibility = View.VISIBLE
        tv_choose_photo.visibility = View.VISIBLE
        iv_back.visibility = View.GONE
        tv_complete.visibility = View.GONE
        // Set even on failure, so backing out still posts ExitFaceDetectEvent.
        verified = true
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both this and the choose-photo button finish without posting any event.
            R.id.iv_back -> finish()
            R.id.tv_choose_photo -> finish()
            R.id.tv_complete, R.id.tv_exit -> {
                EventBus.getDefault().post(ExitFaceDetectEvent())
                finish()
            }
            R.id.tv_start_authenticate -> FaceLivenessExpActivity.launcher.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 is handled: result 200 means an image was cached, 201 shows the failed
        // state, and other result codes are ignored.
        if (requestCode == 101) {
            when (resultCode) {
                200 -> {
                    val imageBase64 = DemoCache.readFaceDetectResult()
                    if (imageBase64 == null || imageBase64.isBlank()) {
                        toast("获取人脸失败")
                        return
                    }
                    val bytes = Base64Utils.decode(imageBase64, Base64Utils.NO_WRAP)
                    // When offline nothing is uploaded and the cached image remains, so a later
                    // attempt can read it again.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        toast("请检查您的网络")
                    } else {
                        dialogManager.showProgressDialog(this, "正在比对你的面容记录")
                        mvpPresenter.uploadFace(bytes, "${System.currentTimeMillis()}$faceFileName")
                    }
                }
                201 -> {
                    showVerifyFailed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_face_detect)
        setSwipeBackEnable(false)
        photoUrl = intent.getStringExtra(photoUrlKey)
        photoId = intent.getIntExtra(photoIdKey, -1)
        iv_back.setOnClickListener(this)
        tv_exit.setOnClickListener(this)
        tv_choose_photo.setOnClickListener(this)
        tv_start_authenticate.setOnClickListener(this)
        tv_complete.setOnClickListener(this)
        // A gender of 1 selects the male illustration; any other value selects the female one.
        iv_gender.setImageResource(if (UserUtils.getGender() == 1) R.drawable.face_man else R.drawable.face_woman)
    }

}
