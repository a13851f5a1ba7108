// Stand-in for LinkedME's UrlRequest (asks the service for a short link).
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.link.LinkProperties;
import com.microquation.linkedme.android.util.RequestType;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlRequest extends SessionRequest {
    public UrlRequest(String path, JSONObject post, Context context) {
        super(path, post, context);
    }

    public UrlRequest(Context context, String longLink, int lineCap, int linkType, Collection<String> tags, String alias,
                      String channel, String feature, String stage, int duration, LinkProperties linkProperties,
                      boolean bypassCase, String androidUrl, String iosUrl, boolean bypassCase1, String ipadBaseUrl,
                      boolean uriCase) {
        super(context, RequestType.GetURL, null);
        try {
            getBody().put("link", longLink).put("type", linkType).put("alias", alias).put("channel", channel)
                    .put("feature", feature).put("stage", stage).put("duration", duration)
                    .put("android_url", androidUrl).put("ios_url", iosUrl).put("ipad_url", ipadBaseUrl)
                    .put("tags", tags == null ? null : new JSONArray(tags));
        } catch (JSONException ignored) {
        }
    }
}
