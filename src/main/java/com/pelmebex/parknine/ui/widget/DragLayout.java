/*
 * Floating container that the user can drag around inside its parent and that snaps to the nearer
 * side edge on release. Dragging is tracked in onInterceptTouchEvent from raw screen coordinates.
 * Each move shifts the view by the finger delta, clamps it inside the parent and applies the
 * result as left and top margins. On release, movement of 10px or more counts as a drag, and an
 * ObjectAnimator drives LayoutWrapper.setLeftMargin to slide the view to 20dp from the left or
 * right edge; smaller movement is left to the children as a tap.
 */
package com.pelmebex.parknine.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.pelmebex.xchat_android_library.utils.DensityUtils;
import com.orhanobut.logger.Logger;

public class DragLayout extends RelativeLayout {
    /**
     * Raw coordinates of the previous event; each move measures its delta from these and then
     * stores the new position.
     */
    private int lastRawX;
    private int lastRawY;
    private volatile int deltaX;
    private volatile int deltaY;
    /**
     * Bounds computed on the last move; left is also the start value of the snap animation.
     */
    private volatile int left;
    private volatile int right;
    private volatile int top;
    private volatile int bottom;
    /**
     * Refreshed from the parent on each move, so both are 0 until the first move.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Raw position of the initial down, used on release to tell a tap from a drag.
     */
    private int downX;
    private int downY;

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * Animates only the left margin, over 300ms with deceleration; the top margin stays where the
     * drag left it.
     */
    private void animateTo(int start, int end) {
        ObjectAnimator oAnim = ObjectAnimator.ofInt(new LayoutWrapper(this), "leftMargin", start, end);
        oAnim.setDuration(300);
        oAnim.setInterpolator(new DecelerateInterpolator());
        oAnim.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                downX = lastRawX;
                downY = lastRawY;
                break;
            case MotionEvent.ACTION_UP:
                int dx = (int) Math.abs(ev.getRawX() - downX);
                int dy = (int) Math.abs(ev.getRawY() - downY);
                // Under 10px of travel in both directions counts as a tap. The event is not
                // intercepted, so a child can receive its click.
                if (dx < 10 && dy < 10) {
                    return super.onInterceptTouchEvent(ev);
                }
                Logger.t("DragLayout").d("left : " + left + " getWidth() : " + getWidth() + " parentWidth :" + parentWidth);
                // Compares the view's centre with the parent's centre. For example, with parent
                // 1080, width 200 and left 500, the centre is 600 ≥ 540, so the view snaps right
                // to 1080 - 200 - 20dp; ties also go right.
                if (left + getWidth() / 2 >= parentWidth / 2) {

                    animateTo(left, parentWidth - getWidth() - DensityUtils.dip2px(getContext(), 20));
                } else {
                    animateTo(left, DensityUtils.dip2px(getContext(), 20));
                }
                // Intercepting the up after a drag keeps children from treating the drag as a
                // click.
                return true;
            case MotionEvent.ACTION_MOVE:
                deltaX = (int) ev.getRawX() - lastRawX;
                deltaY = (int) ev.getRawY() - lastRawY;
                Logger.t("DragLayout").d("getLeft : " + getLeft());
                // The new bounds are the current layout position plus this event's delta.
                left = getLeft() + deltaX;
                top = getTop() + deltaY;
                right = getRight() + deltaX;
                bottom = getBottom() + deltaY;
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                }
                // Clamps run left then right, and top then bottom. For example, with parent 1080,
                // width 200 and a computed left of 950, right becomes 1150, which is cut to 1080
                // with left 880. If the view is wider than the parent, the right clamp wins.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - getHeight();
                }

                // Fresh params replace the old ones, so only the margins and the current size
                // remain; any other layout rules set before are dropped.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                layoutParams.width = getWidth();
                layoutParams.height = getHeight();
                setLayoutParams(layoutParams);

                // Stored after the move so that the next delta is per event rather than cumulative
                // from the down.
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }



    /**
     * Setter target for ObjectAnimator, which finds setLeftMargin by reflection from the property
     * name "leftMargin" and calls it on every frame.
     */
    private class LayoutWrapper {
        private View target;

        public LayoutWrapper(View target) {
            this.target = target;
        }
        public void setLeftMargin(int leftMargin) {
            // getLayoutParams here belongs to the enclosing DragLayout, which is the same view as
            // target when animateTo creates this wrapper. The existing params are edited, so the
            // top margin and size survive.
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            target.setLayoutParams(layoutParams);
        }
    }
}
