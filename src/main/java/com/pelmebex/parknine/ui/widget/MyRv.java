/*
 * A RecyclerView that shares one gesture among itself, its parent and an optional
 * SwipeRefreshLayout. While a touch is in progress, refresh is disabled. On each move it sums the
 * absolute horizontal and vertical travel since the press. It lets the parent intercept when the
 * gesture is more vertical, or when it began within 100px of the left edge.
 */
package com.pelmebex.parknine.ui.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public class MyRv extends RecyclerView {


    private boolean touching;
    private float lastX, lastY, totalDx, totalDy;
    private SwipeRefreshLayout swipeRefreshLayout;
    private float downX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touching = true;
        // Refresh is turned off on every event and turned back on when the touch ends.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        getParent().requestDisallowInterceptTouchEvent(true);


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                // Totals reset on each press, so they cover only the current gesture.
                totalDy = totalDx = 0;
                lastY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // A press at x=60 always frees the parent. A press at x=300 that has moved 40px
                // across and 90px down also frees it, while 90px across and 40px down keeps the
                // parent blocked.
                if (downX < 100 || totalDx < totalDy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (totalDy > 100) {
                    int compareToLimit = totalDx < 100 ? -1 : totalDx == 100 ? 0 : 1;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout){
        this.swipeRefreshLayout =  swipeRefreshLayout;
    }

    protected MyRv() {
        super(null);
    }
}
