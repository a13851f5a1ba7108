// Stand-in for LinkedME's OpenRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;
import com.microquation.linkedme.android.util.SessionCallback;

import org.json.JSONObject;

public class OpenRequest extends SessionRequest {
    public OpenRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public OpenRequest(Context context, SessionCallback callback) {
        super(context, RequestType.RegisterOpen, callback);
    }
}
