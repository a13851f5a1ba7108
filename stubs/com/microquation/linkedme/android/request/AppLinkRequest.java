// Stand-in for LinkedME's AppLinkRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONObject;

public class AppLinkRequest extends SessionRequest {
    public AppLinkRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public AppLinkRequest(Context context, String filter) {
        super(context, RequestType.GAL, null);
        try {
            getBody().put("filter", filter);
        } catch (org.json.JSONException ignored) {
        }
    }
}
