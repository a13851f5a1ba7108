// Stand-in for LinkedME's AppListRequest.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONObject;

public class AppListRequest extends SessionRequest {
    public AppListRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public AppListRequest(Context context) {
        super(context, RequestType.APPList, null);
    }
}
