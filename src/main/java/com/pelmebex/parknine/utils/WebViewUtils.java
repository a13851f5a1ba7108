/*
 * Tears down a WebView: it is detached from its parent first, then loading is stopped and it is
 * destroyed.
 */
package com.pelmebex.parknine.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView工具
 */
public class WebViewUtils {

    /**
     * 从父布局移除并销毁，避免页面关闭后WebView仍占用内存
     */
    public static void destroyWebView(WebView webView) {
        // A null WebView is ignored.
        if (webView == null) {
            return;
        }
        // The WebView is detached before destroy is called.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
