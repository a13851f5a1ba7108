package com.microquation.linkedme.android.request.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.config.ConfigStore;
import com.microquation.linkedme.android.request.AppLinkRequest;
import com.microquation.linkedme.android.request.AppListRequest;
import com.microquation.linkedme.android.request.CloseRequest;
import com.microquation.linkedme.android.request.InstallRequest;
import com.microquation.linkedme.android.request.LcRequest;
import com.microquation.linkedme.android.request.OpenRequest;
import com.microquation.linkedme.android.request.UrlRequest;
import com.microquation.linkedme.android.util.RequestType;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * Abstract class that represents a server request.
 * </p>
 */
public abstract class BaseRequest {
    /**
     * These two keys are shared by toJson and fromJson; renaming either stops earlier serialized
     * requests from being restored.
     */
    private static final String REQ_POST = "REQ_POST";
    private static final String REQ_POST_PATH = "REQ_POST_PATH";
    private JSONObject params;
    protected String path;
    protected ConfigStore settings;
    protected boolean completed = false;
    long startTime = 0L;
    private boolean paused = false;

    /**
     * The path is matched case-insensitively against the RequestType paths. An unknown path yields
     * null. The post may be null and is still passed on to the subclass.
     */
    private static BaseRequest createRequest(String path, JSONObject post, Context context) {

        if (path.equalsIgnoreCase(RequestType.GetURL.getPath())) {
            return new UrlRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.RegisterClose.getPath())) {
            return new CloseRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.RegisterInstall.getPath())) {
            return new InstallRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.RegisterOpen.getPath())) {
            return new OpenRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.APPList.getPath())) {
            return new AppListRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.LC.getPath())) {
            return new LcRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestType.GAL.getPath())) {
            return new AppLinkRequest(path, post, context);
        }

        return null;
    }

    /**
     * <p>Restores a {@link BaseRequest} from its JSON form.</p>
     *
     * @return A newly created {@link BaseRequest} object, or <code>null</code> if no known path is stored.
     */
    public static BaseRequest fromJson(JSONObject jsonObject, Context context) {
        // A missing or non-object REQ_POST leaves post null rather than failing the restore.
        JSONObject post = null;
        try {
            if (jsonObject.has(REQ_POST)) {
                post = jsonObject.getJSONObject(REQ_POST);
            }
        } catch (JSONException ignored) {
        }

        String path = "";
        try {
            if (jsonObject.has(REQ_POST_PATH)) {
                path = jsonObject.getString(REQ_POST_PATH);
            }
        } catch (JSONException ignored) {
        }

        // A missing or empty path means no request is built, whatever the post holds.
        if (path != null && path.length() > 0) {
            return createRequest(path, post, context);
        }

        return null;
    }

    //-------------section constructor-------------------//

    /**
     * <p>为子类的构造函数使用 {@link BaseRequest}
     * with path to end point. params are initialised empty.</p>
     *
     * @param path A {@link String} containing the server endpoint for this request.
     */
    public BaseRequest(Context context, String path) {
        this.path = path;
        this.settings = ConfigStore.getInstance(context);
        // This constructor starts with empty params. The protected one keeps the given params as
        // they are, which may be null when restored by fromJson.
        this.params = new JSONObject();
    }

    /**
     * <p>为子类构造函数使用 {@link BaseRequest}
     * with specific end point and params.</p>
     *
     * @param path    A {@link String} containing the server endpoint for this request.
     * @param context Current application context.
     */
    protected BaseRequest(String path, JSONObject params, Context context) {
        this.path = path;
        this.params = params;
        this.settings = ConfigStore.getInstance(context);
    }


    /**
     * The map argument is ignored here; params are returned unchanged.
     */
    public JSONObject getParams(ConcurrentHashMap<String, String> storeLCDataJson) {
        return this.params;
    }

    /**
     * <p>用于设置请求数据</p>
     * @param params 包含请求数据的{@link JSONObject}对象.
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    //-------------section helper methods--------------//

    /**
     * <p>检查APP是否授权{@link android.Manifest.permission#INTERNET}。</p>
     *
     * @param context Current application context.
     * @return A {@link Boolean} value indicating whether the permission has been granted;
     * <code>true</code> if the permission has been granted and <code>false</code> if not.
     */
    protected boolean hasInternetPermission(Context context) {
        // Starting at -1 means an exception while checking counts as not granted.
        int result = -1;
        try {
            result = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
        } catch (Exception ignore) {
            /* There was a problem getting the permission. */
        }

        return result == PackageManager.PERMISSION_GRANTED;
    }

    //-------------section getters and setters------------//

    /**
     * This returns the Json body which was set for the request.
     *
     * @return A {@link JSONObject} which was set for the request.
     */
    public JSONObject getBody() {
        // This returns the same object as the params field, not a copy, so edits to it change what
        // the request holds. getExtras returns that same object too.
        return this.params;
    }

    /**
     * This returns the Json data which was set for the request.
     *
     * @return A {@link JSONObject} which was set for the request.
     */
    public JSONObject getExtras() {
        return this.params;
    }

    /**
     * <p>获取自 {@link #markStart()} 以来经过的时间，以毫秒为单位</p>
     *
     * @return A {@link Long} value of time elapsed in milliseconds, or 0 if the request has not started.
     */
    public long getElapsedTime() {
        // A startTime of 0 means markStart was never called. For example, markStart at 1000 and a
        // call at 1250 gives 250.
        return startTime > 0 ? System.currentTimeMillis() - startTime : 0L;
    }

    /**
     * <p>检索当前请求终结点的路径</p>
     *
     * @return A {@link String} value containing the request path.
     */
    public final String getPath() {
        return path;
    }

    /**
     * @return <code>true</code>如果请求需要重试.
     */
    public boolean needsRetry() {
        // The base request never asks for a retry.
        return false;
    }

    /**
     * <p>完成状态是指该请求是否完成</p>
     *
     * @return A {@link Boolean} value which is <code>true</code> if the request has completed will return <code>false</code> otherwise.
     */
    public boolean isCompleted() {
        return completed;
    }

    public abstract boolean isReady();

    /**
     * <p>请求是否处于暂停状态。</p>
     *
     * @return A {@link Boolean} value which is <code>true</code> if the request is paused will return <code>false</code> otherwise.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * <p>在请求开始时标记，开始计算“经过时间”</p>
     */
    public void markStart() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * <p>返回当前请求服务器url信息</p>
     *
     * @return A {@link String} 其中包含当前 {@link BaseRequest}的服务器url信息，包括请求的路径。
     */
    public String getUrl() {
        return "https://links.example/i" + path;
    }

    /**
     * <p>传递给服务器回调处理程序检查权限的上下文</p>
     *
     * @param context Current application context.
     * @return A {@link Boolean} indicating whether the permission is granted.
     * Returns <code>true</code> if it can and <code>false</code> if it can't.
     */
    public abstract boolean checkPermission(Context context);

    /**
     * <p>请求失败回调</p>
     *
     * @param statusCode  An {@link Integer} value containing the status code of the request failure.
     * @param errorString A {@link String} value indicating the reason for failure.
     */
    public abstract void onError(int statusCode, String errorString);

    /**
     * <p>请求成功回调</p>
     *
     * @param response A {@link ApiResponse} returned from the server API call.
     * @param linkedME A {@link LinkedME} object which is returned on a successful completion of the request.
     */
    public abstract void onResponse(ApiResponse response, LinkedME linkedME);

    /**
     * <p>返回请求的路径和数据（JSON）</p>
     *
     * @return A JSON object with post data params, or <code>null</code> on failure
     */
    public JSONObject toJson() {
        // With null params, org.json's put drops the REQ_POST key, so fromJson later restores with
        // a null post.
        JSONObject obj = new JSONObject();
        try {
            obj.put(REQ_POST, this.params);
            obj.put(REQ_POST_PATH, this.path);
            return obj;
        } catch (JSONException ignored) {
            return null;
        }
    }
}
