package com.pelmebex.parknine.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmebex.parknine.ui.widget.magicindicator.listener.PageChangeListener;

/**
 * Holds one navigator view and passes the pager's callbacks on to it.
 */
public class MagicIndicator extends FrameLayout {

    private PageChangeListener navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three callbacks do nothing until a navigator is set.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public PageChangeListener getNavigator() {
        return navigator;
    }

    /**
     * The old navigator is detached and removed; the new one is added as the only child, when it
     * is a view, and then attached.
     */
    public void setNavigator(PageChangeListener navigator) {
        // Setting the same navigator again does nothing, so it is not detached and rebuilt.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetach();
        }
        this.navigator = navigator;
        removeAllViews();
        // A navigator that is not a View still gets page callbacks but is never added or attached
        // here.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttach();
        }
    }
}
