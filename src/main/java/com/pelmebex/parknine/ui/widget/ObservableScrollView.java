/*
 * A nested scroll view that logs each scroll position change and passes the new and old offsets to
 * one optional listener.
 */
package com.pelmebex.parknine.ui.widget;

import android.support.v4.widget.NestedScrollView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class ObservableScrollView extends NestedScrollView {

    private ScrollListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        AbsNimLog.i("ObservableScrollView", "x->" + l + " y->" + t + " oldx->" + oldl + " oldy" + oldt);
        if (listener != null) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * Setting a listener replaces the previous one; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.listener = scrollViewListener;
    }

    protected ObservableScrollView() {
        super(null);
    }

    /**
     * Called after NestedScrollView has handled the change, with x and y as the new offsets and
     * oldx and oldy as the previous ones.
     */
    public interface ScrollListener {
        void onScrolled(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
