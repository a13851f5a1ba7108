/*
 * Row layout in which the user drags the upper child left to uncover the action child beneath it,
 * with the upper child's translationX kept between minus the action width and 0.
 * dispatchTouchEvent records each event's velocity and starts a swipe once leftward travel from
 * the down point passes swipeThreshold. It then moves the content by each step's x delta and, on
 * release, lets onSwipeRelease animate the row fully open or closed. Children still receive every
 * event.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import android.content.Context;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SwipeRecyclerViewItem extends FrameLayout {

    private TextView actionView;
    private RelativeLayout contentView;

    private VelocityTracker velocityTracker;
    private int swipeThreshold;
    private int maxVelocity = ViewConfiguration.getMaximumFlingVelocity();
    private int minVelocity;
    private float downX;
    private float downY;
    private float lastY;
    private float lastX;
    private boolean swiping;

    /**
     * A leftward velocity beyond minVelocity opens the row, and a rightward one above half of
     * minVelocity closes it. Otherwise the resting position depends on how far the row is open:
     * with a 200 px action and translation -120, the row is over half open (120 > 100), so it
     * snaps to -200.
     */
    private void onSwipeRelease(float velocityX) {
        float startX = contentView.getTranslationX();
        float actionWidth = actionView.getWidth();
        boolean isOverHalf = Math.abs(startX) > actionWidth / 2;
        boolean isFastSwipe = -velocityX > minVelocity && velocityX < 0;
        if (isFastSwipe) {
            contentView.animate()
                    .translationX(-actionWidth)
                    .setDuration(70)
                    .setInterpolator(new LinearOutSlowInInterpolator())
                    .start();
        } else {
            boolean isLeft = velocityX > 0;
            boolean isAboveGoalVelocity = velocityX > minVelocity / 2;
            if (isLeft && isAboveGoalVelocity) {
                //向右滑动
                contentView.animate()
                        .translationX(0)
                        .setDuration(70)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .start();
            } else {
                if (isOverHalf) {
                    contentView.animate()
                            .translationX(-actionWidth)
                            .setDuration(70)
                            .setInterpolator(new LinearOutSlowInInterpolator())
                            .start();
                } else {
                    contentView.animate()
                            .translationX(0)
                            .setDuration(70)
                            .setInterpolator(new LinearOutSlowInInterpolator())
                            .start();
                }
            }
        }
    }

    /**
     * Clamps each step so the translation stays within [-actionWidth, 0]. For example, with width
     * 200, current -150 and delta -80, the step would end at -230, so delta becomes -50 and the
     * row stops at -200.
     */
    private void moveContent(float delta) {
        float currentContentX = contentView.getTranslationX();
        float moveEnd = currentContentX + delta;
        float actionWidth = actionView.getWidth();
        if (moveEnd < -actionWidth) {
            delta = -actionWidth - currentContentX;
        } else if (moveEnd > 0) {
            delta = 0 - currentContentX;
        }
        contentView.setTranslationX(currentContentX + delta);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added before the switch, so the tracker holds the latest point when
        // velocity is computed on ACTION_UP.
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!swiping) {
                    // A swipe starts only when total horizontal travel exceeds vertical travel and
                    // the leftward distance passes swipeThreshold. From then on every move follows
                    // the finger, including rightward steps.
                    if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                        //向左滑动
                        if (-(event.getX() - downX) > swipeThreshold) {
                            swiping = true;
                        }
                    }
                }
                if (swiping) {
                    // Stops the parent list from intercepting the rest of the gesture, so its
                    // scrolling cannot take over a swipe in progress.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveContent(dx);
                }

                lastX = event.getX();
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    // Velocity in pixels per second, capped at maxVelocity; a release without a
                    // started swipe animates nothing.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    onSwipeRelease(velocityTracker.getXVelocity());
                }
                break;
        }
        super.dispatchTouchEvent(event);
        // Returning true keeps this view receiving the whole gesture even when no child handles
        // it.
        return true;
    }

    public SwipeRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The action view lies underneath (first child), the content slides over it (second child). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Throws ClassCastException if the first two children are not a TextView and a
        // RelativeLayout, in that order.
        actionView = (TextView) getChildAt(0);
        contentView = (RelativeLayout) getChildAt(1);
    }
}
