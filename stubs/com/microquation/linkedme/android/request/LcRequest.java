// Stand-in for LinkedME's LcRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONObject;

public class LcRequest extends SessionRequest {
    public LcRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public LcRequest(JSONObject postData, Context context) {
        super(context, RequestType.LC, null);
        setParams(postData);
    }
}
