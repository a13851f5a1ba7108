/*
 * Declares how a page shows and clears its status states: loading, not logged in, reload after an
 * error, no data, network error, and whole-page loading or error. Overloads take a target view,
 * message or image resource IDs, or text. The interface also exposes the click listeners behind
 * reload, load-more and a no-data state, and hideStatus clears whatever status is showing.
 */
package com.pelmebex.parknine.base;

import android.view.View;

/**
 * 页面状态（加载中、无数据、网络错误、重新加载）的显示与隐藏
 */
public interface IDataStatus {

    void showLoading();

    void showLoading(View view);

    void showLoading(int msgType, int what);

    void showLoading(View view, int loadingMsgId, int loadingResId);

    void showNoLogin();

    void showReload();

    void showReload(int errMsgId, int errMsgResId);

    void showReload(View view, int errMsgId, int errMsgResId);

    void showNoData();

    void showNoData(CharSequence errMsg);

    void showNoData(int noMsgId, CharSequence errMsg);

    void showNoData(View view, int noMsgId, CharSequence errMsg);

    void showNetworkErr();

    void showPageLoading();

    void showPageError(int errorMessage);

    void showPageError(View view, int errorMessage);

    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();

    void hideStatus();
}
