/*
 * Loads the URL passed in the launch intent's "url" extra into a WebView, under a title bar with
 * back and close buttons. The page title is shown in that bar. onCreate runs in a fixed order:
 * layout, view lookup, WebView setup, click listeners, then the load. That order matters because
 * the load uses the web view set up earlier. A self-reposting runnable fakes loading progress
 * until onPageFinished fills the bar and hides it, and onDestroy removes that runnable before the
 * web view is destroyed.
 */
package com.pelmebex.parknine.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.utils.WebViewUtils;
import com.netease.nim.uikit.StatusBarUtil;

import java.lang.ref.WeakReference;

public class SimpleWebViewActivity extends AppCompatActivity {
    protected FrameLayout layoutTitleBar;
    protected WebView webView;
    private ProgressBar progressBar;
    private WebChromeClient chromeClient;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private String url;
    /**
     * Simulated progress value, advanced only by ProgressRunnable on the main-thread handler.
     */
    private int progress;
    private Handler progressHandler = new Handler();
    /**
     * Holds this activity through a weak reference, so a queued post does not keep it reachable.
     */
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);

    private void initViews() {
        layoutTitleBar = findViewById(R.id.layout_title_bar);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        backButton = findViewById(R.id.iv_back);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
    }

    /**
     * Steps back through WebView history first and finishes only when no history is left, matching
     * onBackPressed.
     */
    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // The first tick runs only after the current main-thread message, including the rest of
        // onCreate, has finished.
        progressHandler.post(progressRunnable);
        // 支持JS
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 保证混合模式兼容性
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置文字展示大小，防止文字过大
        webView.getSettings().setTextZoom(100);
        //添加JS调用
        BasicWebJsBridge bridge = new BasicWebJsBridge(this);
        // Page scripts reach the bridge as the global object androidJsObj.
        webView.addJavascriptInterface(bridge, "androidJsObj");
        // 这样每次都从服务器取页面,防止缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Jumps straight to 100 whatever the simulated value is. Nothing makes the bar
                // visible again, so later navigations show no progress.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs not starting with "http", such as tel: links, are consumed and ignored. All
                // other URLs are loaded into this same view.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The string concatenation means a null title shows as the text "null" rather than
                // failing.
                titleView.setText("" + title);
            }

            // for Android 5.0+
            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning false means no chooser is shown and filePathCallback is never invoked.
                return false;
            }
        };
        webView.setWebChromeClient(chromeClient);
        // Appends two tokens to the default user agent, so every request from this view carries
        // them.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() +
                " tutuAppAndroid erbanAppAndroid");

    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A null or empty URL closes the screen instead of leaving it blank.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        url = getIntent().getStringExtra("url");
        Window window = getWindow();
        if (window != null) {
            StatusBarUtil.transparencyBar(window);
        }
        initViews();
        initData();
        bindListeners();
        loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // run() reads progressHandler and progressRunnable from the activity. Pending ticks are
        // removed before those fields are nulled, so no queued tick can dereference them.
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progressHandler = null;
        }
        super.onDestroy();
        // Destroys the web view after the activity's own teardown.
        WebViewUtils.destroyWebView(webView);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_simple_web_view;
    }

    private static class ProgressRunnable implements Runnable {
        private WeakReference<SimpleWebViewActivity> activityRef;

        ProgressRunnable(SimpleWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SimpleWebViewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Starting from 0, each tick adds 3: 3, 6, and so on up to 93, then 96. When progress
            // reaches 96 the check fails and reposting stops. That makes 32 ticks, each queued 10
            // ms after the last.
            if (activity.progress < 96) {
                activity.progress += 3;
                activity.progressBar.setProgress(activity.progress);
                activity.progressHandler.postDelayed(activity.progressRunnable, 10);
            }
        }
    }

}
