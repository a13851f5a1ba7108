/*
 * Serves as the JavaScript bridge for the common web screen. Each @JavascriptInterface method is
 * callable from the page to read session, device and room data, copy text, open native screens
 * (chat, charge, payment, share dialogs, user profile), go back, or record a voice clip that is
 * uploaded and returned as a URL. State shared between calls lives in this object: the position
 * set natively through setPosition, and the recorder and file created by startRecode that
 * stopRecode consumes, so stopRecode must follow startRecode. Navigation setup from the page is
 * not applied here; it is parsed and broadcast on RxBus as a NavInfoHolder.
 */
package com.pelmebex.parknine.ui.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.ui.im.MsgJumpHelper;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.widget.ShareDialog;
import com.pelmebex.parknine.ui.widget.ShareImageDialog;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.file.FileModel;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.pay.PaymentActivity;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.web.bean.WebJsBeanInfo;
import com.pelmebex.xchat_android_library.record.AudioRecordConfig;
import com.pelmebex.xchat_android_library.record.ExtAudioRecorder;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ChannelUtil;
import com.pelmebex.xchat_android_library.utils.DeviceUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.orhanobut.logger.Logger;

import java.io.File;

public class CommonWebJsBridge {

    private static final String TAG = CommonWebJsBridge.class.getSimpleName();

    private WebView webView;

    /**
     * Hosting screen; it supplies the application context, the share listeners and the parsed page
     * info that the share methods read.
     */
    private CommonWebViewActivity activity;

    /**
     * Stays 0 until setPosition is called; getPosition returns it to the page as text.
     */
    private int position;

    /**
     * Set by startRecode and read by stopRecode. Both stay null until the first recording starts,
     * which is why an earlier stopRecode returns null.
     */
    private ExtAudioRecorder recorder;
    private File recordFile;

    public CommonWebJsBridge(WebView webView, CommonWebViewActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(position);
    }

    @JavascriptInterface
    public String getRoomUid() {
        // Reads the room held by the shared room data manager. A missing room and a uid of 0 both
        // count as not being in a room and give JavaScript null.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null && currentRoomInfo.getUid() != 0) {
            return String.valueOf(currentRoomInfo.getUid());
        }
        return null;
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Takes the application context from global config rather than from the activity field.
        return DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Every value is put as a string, with numeric codes passed through String.valueOf, so the
        // page receives one JSON string it can parse.
        JSONObject jo = new JSONObject();

        jo.put("os", "android");
        jo.put("osVersion", Build.VERSION.RELEASE);
        jo.put("app", "tutu");
        jo.put("ispType", String.valueOf(DeviceUtils.getIspType(activity.getApplicationContext())));
        jo.put("netType", String.valueOf(DeviceUtils.getNetworkType(activity.getApplicationContext())));
        jo.put("model", DeviceUtils.getModel());
        jo.put("appVersion", VersionUtil.getVersionName(activity.getApplicationContext()));
        jo.put("appVersionCode", String.valueOf(VersionUtil.getVersionCode(activity.getApplicationContext())));
        jo.put("deviceId", DeviceUtils.getDeviceId(activity.getApplicationContext()));
        jo.put("channel", ChannelUtil.getChannel());
        return jo.toJSONString();
    }

    @JavascriptInterface
    public String getTicket() {
        return AuthModel.get().getTicket();
    }

    @JavascriptInterface
    public String getUid() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    @JavascriptInterface
    public String getChannel() {
        return ChannelUtil.getChannel();
    }

    @JavascriptInterface
    public void initNav(String info) {
        // The page sends a JSON string that fastjson maps onto WebJsBeanInfo. Wrapping it in a
        // NavInfoHolder and posting it leaves the work of applying it to whatever subscribes on
        // the bus.
        WebJsBeanInfo webJsBeanInfo = JSON.parseObject(info, WebJsBeanInfo.class);
        RxBus.get().post(new NavInfoHolder().setInfo(webJsBeanInfo));
    }

    @JavascriptInterface
    public void clipboardToPhone(String url) {
        // The clipboard is looked up only when an activity is attached; without one, nothing is
        // copied and no success toast is shown.
        ClipboardManager cmb = null;
        if (activity != null) {
            cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = ClipData.newPlainText("text", url);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.show("复制成功!");
        }
    }

    /**
     * 私聊
     */
    @JavascriptInterface
    public void contactSomeOne(String account) {
        NimP2PMessageActivity.start(activity, account);
    }

    @JavascriptInterface
    public void jumpAppointPage(String info) {
        Logger.d("jumpAppointPage: " + info);
        // Only the data part is parsed. routerVal is turned into text with String.valueOf before
        // it is handed to the jump helper along with the router type.
        WebJsBeanInfo.DataBean webJsBeanInfo = JSON.parseObject(info, WebJsBeanInfo.DataBean.class);
        MsgJumpHelper.handleJump(activity, webJsBeanInfo.getRouterType(), String.valueOf(webJsBeanInfo.getRouterVal()));
    }

    @JavascriptInterface
    public String getAppVersion() {
        return VersionUtil.getVersionName(activity.getApplicationContext());
    }

    @JavascriptInterface
    public int loadingStatus() {
        // Turns the global check flag into 1 when set and 0 otherwise for the page.
        return BasicConfig.INSTANCE.isCheck() ? 1 : 0;
    }

    @JavascriptInterface
    public void openChargePage() {
        // Skipped when no activity is attached.
        if (activity != null) {
            ChargeActivity.start(activity);
        }
    }

    @JavascriptInterface
    public void modeOfPayment(String id, String tradeType) {
        PaymentActivity.start(activity, id, tradeType, 2);
    }

    @JavascriptInterface
    public void openShareImagePage() {
        Log.e(TAG, "openShareImagePage: ");
        // Both share methods need the page info held by the activity, so if it has not arrived yet
        // the call does nothing. The QR code content becomes the image content here and the share
        // link in openSharePage.
        if (activity != null && activity.getWebJsInfo() != null) {
            ShareImageDialog shareImageDialog = new ShareImageDialog(activity, activity.getWebJsInfo().getData().getQrCodeContent());
            shareImageDialog.setItemClickListener(activity);
            shareImageDialog.show();
        }
    }

    @JavascriptInterface
    public void openSharePage() {
        Log.e(TAG, "openSharePage: ");
        if (activity != null && activity.getWebJsInfo() != null) {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setShareType(4);
            shareDialog.setShareListener(activity);
            shareDialog.setLink(activity.getWebJsInfo().getData().getQrCodeContent());
            shareDialog.show();
        }
    }

    @JavascriptInterface
    public void openPurse() {
        AbsNimLog.i(TAG, "openPurse：");
    }

    @JavascriptInterface
    public void openPersonPage(String uid) {
        AbsNimLog.i(TAG, "openPersonPage：" + uid);
        // Ignores an empty uid and any text that does not parse as a long: "10086" opens that
        // profile, while "abc" is caught and dropped.
        if (!TextUtils.isEmpty(uid)) {
            try {
                long validId = Long.parseLong(uid);
                Navigator.startUserIndex(activity, validId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void goBack() {
        // JavascriptInterface calls arrive on a WebView background thread, so finishing is posted
        // to the UI thread, and it is skipped once the activity is destroyed.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(this::finishActivity);
        }
    }

    private void finishActivity() {
        activity.finish();
    }

    @JavascriptInterface
    public boolean startRecode() {
        // Records uncompressed audio into a .wav file under a folder in the app's external music
        // directory; the folder is created on first use.
        AudioRecordConfig audioConfig = new AudioRecordConfig.Builder().setUncompressed(true).build();
        recorder = new ExtAudioRecorder(audioConfig);
        File recFile = new File(activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + "wewawa");
        if (!recFile.exists()) {
            boolean mkdirResult = recFile.mkdir();
            Log.e(TAG, "startRecode: mkdirResult: " + mkdirResult);
        }

        // The current time in milliseconds keeps each recording's file name distinct.
        recordFile = new File(recFile.getAbsolutePath(), "wewawa-" + System.currentTimeMillis() + ".wav");
        Log.i(TAG, "startRecode: myRecAudioFile path: " + recordFile.getAbsolutePath());

        // The path is set before prepare and start so that the recorder writes into this file.
        recorder.setOutputFile(recordFile.getAbsolutePath());
        recorder.prepare();
        recorder.start();

        return true;
    }

    @JavascriptInterface
    public String stopRecode() {
        String url = null;

        // Does nothing and returns null unless startRecode has run.
        if (recorder != null && recordFile != null) {
            recorder.stop();
            recorder.release();
            // blockingGet waits for the upload on the calling bridge thread, so the page receives
            // the uploaded URL as this method's return value. The local .wav is deleted only after
            // the upload returns; if the upload fails, the exception leaves the method before the
            // delete.
            url = (String) FileModel.get().uploadFile(recordFile.getAbsolutePath()).blockingGet();
            recordFile.delete();
            Log.i(TAG, "stopRecord: url: " + url);
        }

        return url;
    }

    /**
     * Stores the value that getPosition later returns to the page.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
