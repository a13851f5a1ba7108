/*
 * Exposes a small set of @JavascriptInterface methods that a WebView page can call to read the app
 * version, the install channel and a JSON device summary, to log navigation setup, and to close
 * the hosting screen. Version, channel and finishing all go through the Context passed at
 * construction. getDeviceInfo reuses getChannel, so both report the same channel value.
 */
package com.pelmebex.parknine.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.orhanobut.logger.Logger;

public class BasicWebJsBridge {

    private static final String TAG = BasicWebJsBridge.class.getSimpleName();

    /**
     * Used for package metadata and version lookups; closeWebView can only finish it when it is an
     * Activity.
     */
    private final Context context;

    public BasicWebJsBridge(Context context) {
        this.context = context;
    }

    //=========通用方法==============

    @JavascriptInterface
    public String getDeviceId() {
        return "";
    }

    @JavascriptInterface
    public String getTicket() {
        return "";
    }

    @JavascriptInterface
    public String getUid() {
        return "";
    }

    @JavascriptInterface
    public String getAppVersion() {
        return VersionUtil.getVersionName(context);
    }

    @JavascriptInterface
    public String getChannel() {
        String appMetaChannel = "";
        try {
            // Reads the CHANNEL entry from the manifest application meta-data. If the package has
            // no meta-data bundle, the call throws inside the try and the value falls back below.
            appMetaChannel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
            appMetaChannel = "";
        }

        // Empty covers both a missing key (null) and an empty value, so in either case the page
        // gets "official".
        if (TextUtils.isEmpty(appMetaChannel)) {
            appMetaChannel = "official";
        }

        return appMetaChannel;
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Builds a flat JSON object whose values are all strings; the version code goes through
        // String.valueOf so the page never sees a number.
        JSONObject jo = new JSONObject();

        jo.put("os", "android");
        jo.put("appVersion", VersionUtil.getVersionName(context));
        jo.put("appVersionCode", String.valueOf(VersionUtil.getVersionCode(context)));
        jo.put("channel", getChannel());

        Log.e(TAG, "getDeviceInfo: " + jo);

        return jo.toJSONString();
    }

    @JavascriptInterface
    public void initNav(String info) {
        Logger.d("initNav: " + info);
    }

    @JavascriptInterface
    public void closeWebView() {
        // Only an Activity context can be finished; with any other Context the call does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
