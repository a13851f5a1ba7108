// Stand-in for LinkedME's InstallRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;
import com.microquation.linkedme.android.util.SessionCallback;

import org.json.JSONObject;

public class InstallRequest extends SessionRequest {
    public InstallRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public InstallRequest(Context context, SessionCallback callback, String channel) {
        super(context, RequestType.RegisterInstall, callback);
        try {
            getBody().put("channel", channel);
        } catch (org.json.JSONException ignored) {
        }
    }
}
