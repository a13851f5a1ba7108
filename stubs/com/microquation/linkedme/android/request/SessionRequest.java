// Stand-in base for LinkedME's requests: session requests report to their callback.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.request.core.ApiResponse;
import com.microquation.linkedme.android.request.core.BaseRequest;
import com.microquation.linkedme.android.util.RequestType;
import com.microquation.linkedme.android.util.SessionCallback;

import org.json.JSONObject;

abstract class SessionRequest extends BaseRequest {
    private SessionCallback callback;

    SessionRequest(Context context, RequestType type, SessionCallback callback) {
        super(context, type.getPath());
        this.callback = callback;
    }

    SessionRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean checkPermission(Context context) {
        return hasInternetPermission(context);
    }

    @Override
    public void onError(int statusCode, String errorString) {
        completed = true;
        if (callback != null) callback.onInitFinished(null, errorString);
    }

    @Override
    public void onResponse(ApiResponse response, LinkedME linkedME) {
        completed = true;
        if (callback != null) callback.onInitFinished(response.getJsonBody(), null);
    }
}
