/*
 * Hosts a WebView page given by the "url" intent extra and connects it to native app features.
 * onCreate reads the extras, builds the views and WebView settings, and loads the page. It then
 * listens on RxBus for NavInfoHolder messages, whose WebJsBeanInfo is kept in webJsInfo and drives
 * the right-side title button or the free VIP button. That stored info is also what both share
 * callbacks send through ShareModel. Long-pressing an image offers a save that runs through
 * DownloadManager and a completion receiver, and EventBus events reload the page, push
 * certification status into page JavaScript, or show toasts.
 */
package com.pelmebex.parknine.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.ui.im.MsgJumpHelper;
import com.pelmebex.parknine.ui.widget.ShareDialog;
import com.pelmebex.parknine.ui.widget.ShareImageDialog;
import com.pelmebex.xchat_android_core.DemoCache;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.certification.event.CertificationResultEvent;
import com.pelmebex.xchat_android_core.code.InviteCodeModel;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.share.ShareModel;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_core.web.bean.WebJsBeanInfo;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ClickUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for both share dialogs: the one-argument onPlatformSelected shares the H5
 * page data, and the two-argument one shares an image with extra content.
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener, ShareDialog.ShareListener, ShareImageDialog.ItemClickListener {
    /**
     * Starting page address from the intent, kept so refresh events and request code 1000 reload
     * it rather than wherever navigation has gone since.
     */
    private String url;
    private boolean startFromIncome;
    /**
     * One more than the "position" intent extra, so the default of 0 becomes 1; handed to the
     * JavaScript bridge.
     */
    private int position;
    /**
     * Computed once at class load; the download receiver joins it with the saved file name to
     * build the path it scans and reports.
     */
    private static final String PICTURES_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    private WebView webView;
    private TitleBar titleBar;
    private ProgressBar progressBar;
    private WebChromeClient chromeClient;
    /**
     * Null until the first RxBus message carrying info arrives, and while it is null both share
     * methods do nothing.
     */
    private WebJsBeanInfo webJsInfo;//H5传过来的内嵌title信息
    private TextView titleRightView;//右侧的标题
    private TextView freeVipView; // 免費領VIP按鈕
    /**
     * Simulated load progress driven by progressRunnable, not by the WebView's real progress.
     */
    private int progress;
    private Handler progressHandler = new Handler();
    /**
     * Adds 3 every 10 ms while below 96, so from 0 it stops at 96 after 32 steps; onPageFinished
     * then sets the bar to 100 and hides it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 96) {
                progress += 3;
                progressBar.setProgress(progress);
                progressHandler.postDelayed(progressRunnable, 10);
            }
        }
    };
    /**
     * Receiver for the most recent save-image download; unregistered in onDestroy when set.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Set to this in onCreate so the chrome client can reach the file-chooser callback fields.
     */
    private CommonWebViewActivity activity;
    /**
     * Single-Uri file callback, answered and cleared under request code 5173 in onActivityResult.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending Uri-array callback from onShowFileChooser, answered and cleared under request code
     * 5174.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Must run after setContentView. The transparent background lets the layout behind the WebView
     * show until the page paints.
     */
    private void initViews() {
        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        titleRightView = findViewById(R.id.tv_title_right);
        freeVipView = findViewById(R.id.tv_free_vip_receive);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Title bar back button: steps back through WebView history first and closes the screen only
     * when there is none.
     */
    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Starts the simulated progress, enables JavaScript and DOM storage so page scripts can run,
     * and exposes CommonWebJsBridge to pages under the global name androidJsObj.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        progressHandler.post(progressRunnable);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CommonWebJsBridge bridge = new CommonWebJsBridge(webView, this);
        // 保证混合模式兼容性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        bridge.setPosition(position);
        webView.addJavascriptInterface(bridge, "androidJsObj");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fills the bar to 100 and hides it once the page reports it has finished.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        chromeClient = new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Copies each document title the page reports into the native title bar.
                        titleBar.setTitle(title);
                    }

                    // for Android 5.0+
                    @Override
                    @TargetApi(21)
                    public boolean onShowFileChooser(
                            WebView webView, ValueCallback<Uri[]> filePathCallback,
                            WebChromeClient.FileChooserParams fileChooserParams) {
                        // A chooser that is still waiting gets null first, so the WebView is not
                        // left expecting an answer when the new callback replaces it.
                        if (activity.filePathCallback != null) {
                            activity.filePathCallback.onReceiveValue(null);
                            activity.filePathCallback = null;
                        }
                        activity.filePathCallback = filePathCallback;

                        // createIntent builds a picker from the page's accept settings; the result
                        // returns through onActivityResult under 5174.
                        Intent intent = fileChooserParams.createIntent();
                        try {
                            startActivityForResult(intent, 5174);
                        } catch (ActivityNotFoundException e) {
                            // Clears the callback and returns false so the WebView knows no
                            // chooser opened and does not wait on it.
                            activity.filePathCallback = null;
                            return false;
                        }
                        return true;
                    }
                };
        webView.setWebChromeClient(chromeClient);
        if (titleBar != null) {
            titleBar.setImmersive(false);
            titleBar.setTitleColor(Color.WHITE);
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(v -> onBackClick(v));
        }
        // Appends a fixed marker to the default user agent so pages can tell they are running
        // inside this app.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() +
                "9parkAppAndroid");
        // Needed for onCreateContextMenu to fire when the WebView is long-pressed.
        registerForContextMenu(webView);
    }

    /**
     * Skips the call when it follows a previous click within 500 ms, so a double tap does not open
     * two pages. Only "url" is set, so position becomes 1 and startFromIncome false.
     */
    public static void start(Context context, String url) {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Nullable
    public WebJsBeanInfo getWebJsInfo() {
        return webJsInfo;
    }

    /**
     * Hears every download completion but acts only when the id matches this enqueue. It then asks
     * the media scanner to index PICTURES_DIR/fileName, inserts an image into the gallery, and
     * toasts that path.
     */
    private void registerDownloadReceiver(long downloadId, final String fileName) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    String filePath = PICTURES_DIR + "/" + fileName;
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                    //将图片插入到系统图库
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), PICTURES_DIR, fileName, "H5保存图片");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showToast("保存图片成功,存储路径" + filePath);
                }
            }
        };
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        // Hardware back behaves like the title bar button: WebView history first, then the default
        // back handling.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        // Starts with an empty title; onReceivedTitle fills it in once the page provides one.
        initTitleBar("");
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        startFromIncome = intent.getBooleanExtra("startFromIncome", false);
        AbsNimLog.e("mylog", url);
        position = intent.getIntExtra("position", 0) + 1;
        activity = this;
        initViews();
        initData();
        // Runs after initData so the clients, bridge and user agent are in place before the first
        // request.
        loadUrl(url);
        // 接收JS调用
        RxBus.get().toObservable(NavInfoHolder.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(param -> handleWebJsInfo(param));
        // Paired with unregister in onDestroy. The RxBus subscription above is disposed on DESTROY
        // and delivers NavInfoHolder on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Messages without info are ignored, so earlier info stays in place. Otherwise the info is
     * stored before showTitleRightButton runs, because that method reads the type from the field.
     */
    private void handleWebJsInfo(NavInfoHolder webJSInfoParam) throws Exception {
        WebJsBeanInfo data = webJSInfoParam.getInfo();
        if (data != null) {
            webJsInfo = data;
            //如果不是空的就显示控件
            showTitleRightButton(data.getData());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // getHitTestResult reports what the long press landed on; only images, whether plain or
        // inside a link, get the save item.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //添加长按图片事件
            menu.add(0, 1, 0, "保存图片").setOnMenuItemClickListener(item -> onSaveImageClick(hitTestResult, item));
        }
    }

    /**
     * 保存图片到本地
     */
    private boolean onSaveImageClick(WebView.HitTestResult hitTestResult, MenuItem item) {
        // For image hits getExtra holds the image address; anything URLUtil rejects falls through
        // to the failure toast.
        String imageUrl = hitTestResult.getExtra();
        if (URLUtil.isValidUrl(imageUrl)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
            request.allowScanningByMediaScanner();
            // The name is the app name, then the current milliseconds, then .png, so saves made at
            // different moments do not collide.
            final String fileName = context.getString(R.string.app_name) + System.currentTimeMillis() + ".png";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/" + fileName);
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);
            registerDownloadReceiver(downloadId, fileName);
        } else {
            ToastUtils.show(context, "保存图片失败,清检查是否授予存储权限!");
        }
        // Returning false leaves the menu item to normal handling after this listener runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the simulated progress before the activity is torn down.
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progressHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //如果广播接收者不为空就注销
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    //显示右边title
    private void showTitleRightButton(WebJsBeanInfo.DataBean data) {
        // Reads the type from the webJsInfo field, so that field must already be set. Type 1 makes
        // the right title open a link in this WebView, 3 routes to a native screen, 4 toggles the
        // free VIP button, and any other type changes nothing.
        switch (webJsInfo.getType()) {
            case 1:
                //跳转到webiew
                if (data != null) {
                    titleRightView.setVisibility(View.VISIBLE);
                    titleRightView.setText(data.getTitle());
                    titleRightView.setOnClickListener(v -> onLinkClick(data, v));
                }
                break;
            case 3:
                if (data != null) {
                    titleRightView.setVisibility(View.VISIBLE);
                    titleRightView.setText(data.getTitle());
                    titleRightView.setOnClickListener(v -> onRouteClick(data, v));
                }
                break;
            case 4:
                InitInfo initInfo = DemoCache.readInitInfo();
                // Shown only when the cached init info enables it, though the click listener is
                // attached in either case.
                freeVipView.setVisibility(initInfo.isFreeVipButton() ? View.VISIBLE : View.GONE);
                freeVipView.setOnClickListener(v -> onInviteClick(v));
                break;
            default:
                break;
        }
    }

    /**
     * 点击跳转对应的链接
     */
    private void onLinkClick(WebJsBeanInfo.DataBean data, View v) {
        // Loads in the same WebView, so going back returns to the current page.
        webView.loadUrl(data.getLink());
    }

    /**
     * 根据routerType跳转对应的界面
     */
    private void onRouteClick(WebJsBeanInfo.DataBean data, View v) {
        // The route value is passed as text, so a value of 12 arrives as "12".
        MsgJumpHelper.handleJump(this, data.getRouterType(), String.valueOf(data.getRouterVal()));
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code answers its own pending callback once and then clears it; a null
        // callback means nothing is waiting.
        if (requestCode == 5173) {
            if (null == fileCallback) return;
            // A cancelled result or a missing intent is passed on as null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == 5174) {
            if (null == filePathCallback) return;
            // parseResult turns the result code and intent into a Uri array, or null when the pick
            // was cancelled.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        } else if (requestCode == 1000) {
            // A result under code 1000 reloads the starting url, not the current page.
            webView.loadUrl(url);//刷新页面
        }
    }

    private void onInviteClick(View view) {
        // With no cached share code, one is requested first. Either way, the share page opens with
        // gender and invitation code as query parameters.
        if (TextUtils.isEmpty(UserUtils.getShareCode())) {
            InviteCodeModel.Companion.get().requestInviteCode("4", null, null)
                    .subscribe(serviceResult -> onInviteCodeSuccess(serviceResult), throwable -> toast(throwable.getMessage()));
        } else {
            CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL
                    + "9park/modules/share/index.html?gender=" + UserUtils.getGender()
                    + "&invitationCode=" + UserUtils.getShareCode());
        }
    }

    private void onInviteCodeSuccess(ServiceResult<String> serviceResult) throws Exception {
        // A failed result shows the server's message and opens nothing.
        if (!serviceResult.isSuccess()) {
            toast(serviceResult.getErrorMessage());
            return;
        }
        CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL
                + "9park/modules/share/index.html?gender=" + UserUtils.getGender()
                + "&invitationCode=" + serviceResult.getData());
    }

    /**
     * 认证成功后会收到通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCertificationResultEvent(CertificationResultEvent event) {
        // The status is inserted unquoted, so status 2 runs renderByStatus(2) in the page.
        String js = "renderByStatus(" + event.getStatus() + ")";
        webView.evaluateJavascript(js, null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlatformSelected(Platform platform) {
        // Does nothing until page info has arrived. On success it toasts the message and reloads
        // the page.
        if (webJsInfo != null) {
            // doOnError shows the toast, and the empty error consumer absorbs the error so RxJava
            // does not pass it on to its global error handler.
            ShareModel.get()
                    .shareH5(webJsInfo.getData(), platform)
                    .compose(RxHelper.handleSchedulers())
                    .doOnError(this::onShareH5Error)
                    .subscribe(this::onShareH5Success, throwable -> {});
        }
    }

    private void onShareH5Success(String msg) throws Exception {
        toast(msg);
        webView.reload();
    }

    private void onShareH5Error(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }

    //接收需要刷新页面的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRefreshWebView() {
        // Reloads the starting url, and is skipped when that url is empty or null.
        if (!StringUtil.isEmpty(url))
            loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareViewRedError(String msg) {
        toast(msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlatformSelected(Platform platform, String content) {
        // Same flow as the one-argument overload, but sends an image share that includes the given
        // content.
        if (webJsInfo != null) {
            ShareModel.get().shareImage(webJsInfo.getData(), platform, content)
                    .compose(RxHelper.handleSchedulers())
                    .doOnError(this::onShareImageError)
                    .subscribe(this::onShareImageSuccess, throwable -> {});
        }
    }

    private void onShareImageSuccess(String msg) throws Exception {
        toast(msg);
        webView.reload();
    }

    private void onShareImageError(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }
}
