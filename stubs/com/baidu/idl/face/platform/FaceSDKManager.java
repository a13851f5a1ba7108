// Stand-in for Baidu's face SDK manager: the native engine and its licence file are not here, so init fails.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        // Always fails with -1 here; the real SDK loads its licence and engine.
        callback.initFailure(-1, "licence " + licenseFileName + " not found");
    }
}
