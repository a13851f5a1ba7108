/*
 * Builds each kind of request object, one static method per request type, and returns it typed as
 * BaseRequest so callers can work through the shared base contract (isReady, checkPermission,
 * onResponse, onError, toJson). The methods keep no state and only forward their arguments to the
 * matching subclass constructor. Requests restored from saved JSON go through BaseRequest.fromJson
 * instead, which picks the subclass by its stored path.
 */
package com.microquation.linkedme.android.request.core;

import android.content.Context;

import com.microquation.linkedme.android.link.LinkProperties;
import com.microquation.linkedme.android.request.AppLinkRequest;
import com.microquation.linkedme.android.request.AppListRequest;
import com.microquation.linkedme.android.request.CloseRequest;
import com.microquation.linkedme.android.request.InstallRequest;
import com.microquation.linkedme.android.request.LcRequest;
import com.microquation.linkedme.android.request.OpenRequest;
import com.microquation.linkedme.android.request.UrlRequest;
import com.microquation.linkedme.android.util.SessionCallback;

import java.util.Collection;

import org.json.JSONObject;

/**
 * 网络请求工厂
 */
public final class RequestFactory {
    /**
     * All seventeen arguments pass positionally to the UrlRequest constructor in the same order,
     * so adding or reordering a parameter here has to be mirrored in that call.
     */
    public static BaseRequest createUrlRequest(Context context, String longLink, int lineCap, int linkType,
                                               Collection<String> tags, String alias, String channel, String feature,
                                               String stage, int duration, LinkProperties linkProperties, boolean bypassCase,
                                               String androidUrl, String iosUrl, boolean bypassCase1, String ipadBaseUrl,
                                               boolean uriCase) {
        return new UrlRequest(context, longLink, lineCap, linkType, tags, alias, channel,
                feature, stage, duration, linkProperties, bypassCase, androidUrl,
                iosUrl, bypassCase1, ipadBaseUrl, uriCase);
    }

    public static BaseRequest createInstallRequest(Context context, String CHN, SessionCallback callback) {
        // CHN and callback reach InstallRequest in the reverse of this method's order, with the
        // callback first.
        return new InstallRequest(context, callback, CHN);
    }

    public static BaseRequest createOpenRequest(Context context, SessionCallback callback) {
        return new OpenRequest(context, callback);
    }

    public static BaseRequest createLcRequest(JSONObject postData, Context context) {
        // Unlike the other factory methods, postData comes before context here, the same order
        // LcRequest takes them.
        return new LcRequest(postData, context);
    }

    public static BaseRequest createCloseRequest(Context context) {
        return new CloseRequest(context);
    }

    public static BaseRequest createAppListRequest(Context context) {
        return new AppListRequest(context);
    }

    public static BaseRequest createAppLinkRequest(Context context, String filter) {
        return new AppLinkRequest(context, filter);
    }
}
