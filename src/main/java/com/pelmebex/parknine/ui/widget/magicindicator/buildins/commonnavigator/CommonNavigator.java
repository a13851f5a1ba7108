/*
 * Builds a tab row from a CommonNavigatorAdapter and keeps it in step with a pager. onAttach (or
 * setAdapter while attached) runs init, which rebuilds every child view from the current adapter
 * and flags, hands the title list to the indicator, and replays the current page. onPageScrolled,
 * onPageSelected and onPageScrollStateChanged then update the titles and the indicator from the
 * pager's callbacks. currentIndex and lastIndex together track a jump between pages, so titles
 * passed over can stay at rest.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerIndicator;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView;
import com.pelmebex.parknine.ui.widget.magicindicator.listener.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with its indicator under them. In adjust mode the
 * titles share the width; otherwise they keep their own width and the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements PageChangeListener {

    private CommonNavigatorAdapter adapter;
    /**
     * Like the other layout flags below, this is only read in init, so a change shows after the
     * next attach or setAdapter.
     */
    private boolean adjustMode;
    /**
     * When false, titles between the old and the new page stay unselected during a jump.
     */
    private boolean skimOver;
    private boolean titleAlignBottom;
    private int leftPadding;
    private int rightPadding;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    /**
     * The page from the latest onPageSelected. During a jump it already holds the target while
     * lastIndex still holds the start.
     */
    private int currentIndex;
    /**
     * Catches up with currentIndex only when the pager goes idle.
     */
    private int lastIndex;
    /**
     * Set by onAttach and cleared by onDetach. setAdapter builds views only while it is true.
     */
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Discards all old views and rebuilds them from scratch. With no adapter it leaves the
     * navigator empty.
     */
    private void init() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // Stretches the content to at least the viewport width, so a short row of titles still
            // fills the bar.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The indicator goes into the same FrameLayout as the titles, below them, so the title
        // views' getLeft and getRight are in its coordinates.
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            View view = (View) indicator;
            content.addView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        if (titleAlignBottom) {
            titleContainer.setGravity(Gravity.BOTTOM);
        }
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each title from the adapter must be a View, because of this cast and the
            // IPagerTitleView cast in titleAt.
            View title = (View) adapter.getTitleView(context, i);
            int height = titleAlignBottom ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
            // In adjust mode, width 0 with weight 1 gives each title an equal share. With 4 titles
            // in a 400 px bar, each gets 100 px less any padding.
            titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, height, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
            titleViews.add(title);
        }
        if (indicator != null) {
            // Passes the live list, which the indicator reads on each draw.
            indicator.onPositionDataProvide(titleViews);
        }
        // When the new adapter has fewer pages than the saved index, both indexes fall back to
        // page 0.
        if (currentIndex >= count) {
            currentIndex = lastIndex = 0;
        }
        // Replays the current page with zero offset so the new titles and indicator show the right
        // state straight away.
        onPageScrolled(currentIndex, 0, 0);
        onPageSelected(currentIndex);
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleViews.get(index);
    }

    /**
     * True for titles strictly between the start and target of a jump. From page 0 to page 3,
     * titles 1 and 2 count as skipped.
     */
    private boolean skipped(int index) {
        return !skimOver && index > Math.min(lastIndex, currentIndex) && index < Math.max(lastIndex, currentIndex);
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleViews.size();
        if (position < 0 || position >= count) {
            return;
        }
        currentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
        if (scrollView != null) {
            View title = titleViews.get(position);
            // Scrolls so the selected title's centre lines up with the viewport's centre. A title
            // at left 400 and width 100 in a 300 px view gives a target of 450 - 150 = 300.
            scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }

    /**
     * The title at position leaves and the next one enters by positionOffset; all others rest.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            // With position 1 and offset 0.4, title 1 leaves by 0.4 and title 2 enters by 0.4.
            // Every other title gets leave 1, its resting state. In a jump from 0 to 3, titles 1
            // and 2 are skipped and stay at rest.
            if (i == position && !skipped(i)) {
                titleAt(i).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1 && !skipped(i)) {
                titleAt(i).onEnter(i, count, positionOffset, true);
            } else {
                titleAt(i).onLeave(i, count, 1f, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Ends a jump: lastIndex catches up, so skipped returns false for every title until the
        // next page change.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastIndex = currentIndex;
        }
    }

    @Override
    public void onAttach() {
        attached = true;
        // Builds the views on attach, which MagicIndicator.setNavigator calls after adding this
        // view.
        init();
    }

    @Override
    public void onDetach() {
        attached = false;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // When not attached, only the adapter is stored; the views are built later by onAttach.
        if (attached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public boolean isTitleAlignBottom() {
        return titleAlignBottom;
    }

    public void setTitleAlignBottom(boolean titleAlignBottom) {
        this.titleAlignBottom = titleAlignBottom;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }
}
