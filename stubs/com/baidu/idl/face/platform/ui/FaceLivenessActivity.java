// Stand-in for Baidu face SDK's liveness activity base: no camera or engine here, so each run ends
// in a detect timeout without images.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always a timeout with null images, posted to run after onCreate; the SDK reports what
        // the camera detects.
        getWindow().getDecorView().post(() -> onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "检测超时", null));
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
