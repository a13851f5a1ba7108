// Stand-in for LinkedME's session start callback.
package com.microquation.linkedme.android.util;

import org.json.JSONObject;

public interface SessionCallback {
    void onInitFinished(JSONObject params, String error);
}
