/*
 * Banner carousel that settles touch conflicts with its scrolling parent and an optional
 * SwipeRefreshLayout. While a finger is down, the refresh layout is disabled. On every move, the
 * accumulated horizontal and vertical travel decides whether the parent may take the gesture.
 * Lifting or cancelling re-enables refresh.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jude.rollviewpager.RollPagerView;

public class Banner extends RollPagerView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private float lastX, lastY, startX;
    private boolean touching;
    private float totalDeltaX;
    private float totalDeltaY;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touching = true;
        // Disabled on every event, not only on down, so a pull-to-refresh cannot start mid-swipe;
        // it is re-enabled only on up or cancel.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false); //当banner被滑动时禁用swiperefreshlayout
        }
        // Blocks parent interception by default; the move branch below may lift that again.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Travel totals restart at each new touch.
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = event.getX();
                lastY = event.getY();
                //记录刚点下时的横坐标
                startX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float currentX = event.getX();
                // Absolute steps are summed, so back-and-forth motion still adds up: moving right
                // 30 and then left 30 gives 60. The check below keeps the gesture for paging only
                // if the touch started at x ≥ 100 and horizontal travel is at least the vertical
                // travel. For example, a start at 150 with 60 across and 20 down keeps the
                // gesture, while a start at 50 lets the parent take any move.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                //如果动作为左右滑，且首次点下时非边缘事件（横坐标>=100）
                if (startX >= 100 && totalDeltaX >= totalDeltaY) {
                    //ScrollView不截获事件，进行viewpager的滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //ScrollView截获事件，进行上下的滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                if (totalDeltaY > 100) {
                    int orientation = 0;
                    if (totalDeltaX < 100) {
                        orientation = -1;
                    } else if (totalDeltaX == 100) {
                        orientation = 0;
                    } else if (totalDeltaX > 100) {
                        orientation = 1;
                    }
                }
                break;
            // Cancel shares the up path, so refresh is restored even when the parent takes over
            // the gesture.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
