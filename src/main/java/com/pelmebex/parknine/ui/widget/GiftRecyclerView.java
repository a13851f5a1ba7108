/*
 * A grid list that decides on each touch whether its parent may take over the gesture. It blocks
 * parent interception from the press onward. It releases the block only for a downward drag that
 * starts with the list scrolled to its very top. downY and lastY carry the press position and the
 * previous move position between events, and every event still goes on to normal RecyclerView
 * handling.
 */
package com.pelmebex.parknine.ui.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class GiftRecyclerView extends RecyclerView {

    private boolean interceptEnabled;
    private float lastY;
    private float downY;




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Assumes a GridLayoutManager is set; any other manager makes this cast fail.
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        int index = layoutManager.findFirstVisibleItemPosition();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                interceptEnabled = true;
                lastY = ev.getY();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                AbsNimLog.e("gift", "ACTION_MOVE");

                float dy = ev.getY() - lastY;
                float dyFromDown = ev.getY() - downY;
                // Any scroll away from the top keeps the parent out, and interceptEnabled stays
                // false until the next press.
                if (index != 0 || getChildAt(0).getTop() != 0) {
                    interceptEnabled = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {

                    // An upward move (negative dy) at the top means the list itself should scroll,
                    // so the parent stays blocked.
                    if (getChildAt(0).getTop() + dy < 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        interceptEnabled = false;
                    }
                    // With a touch slop of 8px, a drag 10px below the press, still at the top,
                    // lets the parent intercept.
                    if (interceptEnabled && ViewConfiguration.get(getContext()).getScaledTouchSlop() < dyFromDown) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }


                lastY = ev.getY();

                break;

            case MotionEvent.ACTION_UP:

                AbsNimLog.e("gift", "ACTION_UP");

                break;
        }


        return super.dispatchTouchEvent(ev);
    }

    protected GiftRecyclerView() {
        super(null);
    }

}
