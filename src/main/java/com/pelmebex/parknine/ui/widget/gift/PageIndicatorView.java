/*
 * Builds one ImageView dot per page with initIndicator, then marks one dot as selected by swapping
 * image resources in setSelectedPage.
 */
package com.pelmebex.parknine.ui.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots: the selected page shows the selected drawable, the others the normal one.
 */
public class PageIndicatorView extends LinearLayout {

    private int normalRes;
    private int selectedRes;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count, int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        removeAllViews();
        // Three dp on each side. For example, density 2 gives 6 px per side, so neighbouring dots
        // sit 12 px apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        // Shows page 0 as selected at once. When count is 0 the range check in setSelectedPage
        // returns early, so nothing is drawn.
        setSelectedPage(0);
    }

    /**
     * Pages outside 0..count-1 are ignored.
     */
    public void setSelectedPage(int page) {
        // Guards getChildAt; an out-of-range page keeps the previous selection as it is.
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == page ? selectedRes : normalRes);
        }
    }
}
