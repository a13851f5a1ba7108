/*
 * Runs the liveness check from its base screen and turns the outcome into a result code. On
 * success the first Base64 image goes to DemoCache with 200. Otherwise the result is 201. The
 * screen closes either way. Launcher.start opens it with request code 101.
 */
package com.pelmebex.parknine.real.activity

import android.app.Activity
import android.content.Intent
import com.baidu.idl.face.platform.FaceStatusEnum
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.pelmebex.xchat_android_core.DemoCache

/**
 * 活体检测：通过时人脸图（Base64）存入DemoCache，结果码200；未通过为201
 */
class FaceLivenessExpActivity : FaceLivenessActivity() {

    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, FaceLivenessExpActivity::class.java), 101)
        }
    }

    override fun onLivenessCompletion(status: FaceStatusEnum, message: String?, base64ImageMap: HashMap<String, String>?) {
        // A null or empty image map counts as a failure even when status is OK, so a 200 result
        // always comes with a saved image.
        if (status == FaceStatusEnum.OK && !base64ImageMap.isNullOrEmpty()) {
            DemoCache.saveFaceDetectResult(base64ImageMap.values.first())
            setResult(200)
        } else {
            setResult(201)
        }
        finish()
    }
}
