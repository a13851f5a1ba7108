// Stand-in for LinkedME's CloseRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONObject;

public class CloseRequest extends SessionRequest {
    public CloseRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public CloseRequest(Context context) {
        super(context, RequestType.RegisterClose, null);
    }
}
