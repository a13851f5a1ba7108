/*
 * Collapses a text child to a set number of lines and lets a click animate it open to its full
 * height and back, while an arrow child turns. Each measure pass runs setupLines, which reads the
 * line count, hides the arrow when the text fits, and sets the text height to the collapsed or
 * full line total. A click flips the expanded flag and animates this layout's own height through
 * applyAnimatedHeight. A text watcher, attached once, shows or hides the arrow when the text
 * changes.
 */
package com.pelmebex.parknine.ui.widget;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {


    private TextView textView;
    private ImageView arrowView;
    /**
     * Starts false, so the first measure pass sizes the text to collapsedLines.
     */
    private boolean expanded;
    /**
     * Number of lines shown while collapsed; the arrow is hidden when the text has no more lines
     * than this.
     */
    private int collapsedLines;
    private int lineCount;
    private boolean watcherAdded;

    private void setupLines() {
        lineCount = textView.getLineCount();
        if (lineCount <= collapsedLines) {
            //这里剪头不要
            arrowView.setVisibility(GONE);
        }
        // Heights are line height times line count. For example, a 40px line with 5 lines gives
        // 200px expanded, or 120px for 3 collapsed lines. setHeight runs only when the current
        // height differs, so repeated measure passes don't keep resetting it.
        if (expanded && textView.getHeight() != (textView.getLineHeight() * lineCount)) {
            textView.setHeight(textView.getLineHeight() * textView.getLineCount());
        } else if (!expanded && (textView.getHeight() != (textView.getLineHeight() * collapsedLines))) {
            textView.setHeight(textView.getLineHeight() * collapsedLines);
        }

        // The watcher is added only on the first measure pass, so a single listener serves the
        // view's life.
        if (!watcherAdded) {
            watcherAdded = true;
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    lineCount = textView.getLineCount();
                    if (lineCount <=  collapsedLines) {
                        // Visibility changes are posted, so they run on a later turn of the UI
                        // queue instead of inside the text change callback.
                        post(()->hideArrow());
                    }else{
                        post(() -> showArrow());
                    }
                }

                private void hideArrow() {
                    arrowView.setVisibility(GONE);
                }

                private void showArrow() {
                    arrowView.setVisibility(VISIBLE);
                }
            });
        }
       // The click listener is set again on every measure pass; each call replaces the previous
       // one, so a click still toggles only once.
       setOnClickListener(v->toggleExpand(v));

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (textView == null || arrowView == null) {
            textView = (TextView) getChildAt(0);
            arrowView = (ImageView) getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setupLines();
    }

    /**
     * Sets each animated value on this layout's own layout params, not on the text view, and then
     * asks for a new layout.
     */
    private void applyAnimatedHeight(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = value;
        requestLayout();
    }

    /**
     * Builds a 200ms height animation between the collapsed total and the full total, in the
     * direction opposite to the current state, and turns the arrow 180 degrees about its centre to
     * match.
     */
    private void toggleExpand(View v) {


        ValueAnimator animator;
        if (expanded) {
            animator = ValueAnimator.ofInt(textView.getLineHeight() * textView.getLineCount(), textView.getLineHeight() * collapsedLines);
            //RotateAnimation实现旋转
            RotateAnimation rotate =
                    new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            // Keeps the arrow at its end angle after the rotation finishes, instead of snapping
            // back.
            rotate.setFillAfter(true);
            arrowView.startAnimation(rotate);

        } else {
            animator = ValueAnimator.ofInt(textView.getLineHeight() * collapsedLines, textView.getLineHeight() * textView.getLineCount());

            RotateAnimation rotate =
                    new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            arrowView.startAnimation(rotate);
        }
        // The flag flips before the animator starts, so a measure pass during the animation
        // already sizes the text for the new state.
        expanded = !expanded;
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.setDuration(200);
        animator.start();
    }

    protected ExpandableTextView() {
        super(null);
    }
}
