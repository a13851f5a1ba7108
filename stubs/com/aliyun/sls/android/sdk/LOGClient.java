// Stand-in for the Aliyun log Android SDK's LOGClient: posted log groups are kept in memory (no log service here).
package com.aliyun.sls.android.sdk;

import android.util.Log;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LOGClient {
    /** Every log group posted in this process, in order. */
    public static final List<LogGroup> POSTED = Collections.synchronizedList(new ArrayList<>());

    public LOGClient(String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration configuration) {
    }

    public LOGClient(String endpoint, String accessKeyId, String accessKeySecret, String project) {
    }

    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        postLog(request.logGroup, request.logStoreName);
        // onSuccess runs at once on this thread; the SDK sends in the background and can call
        // onFailure.
        callback.onSuccess(request, new PostLogResult(200));
    }

    public void postLog(LogGroup logGroup, String logStoreName) throws LogException {
        POSTED.add(logGroup);
        if (SLSLog.enabled) Log.d("SLSLog", logStoreName + ": " + logGroup.LogGroupToJsonString());
    }
}
