/*
 * Grid layout manager that sizes the RecyclerView from its items' own measured sizes instead of
 * the space it is offered. onMeasure walks every adapter item through measureChild. measureChild
 * takes a view from the recycler, measures it, writes its size plus margins into the shared
 * measuredSize array, and then recycles the view. Sizes add up along the orientation axis using
 * only the first item of each row or column, and the cross axis uses item 0's size. An EXACTLY
 * spec from the parent replaces the computed size.
 */
package com.pelmebex.parknine.ui.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Describe 测量完全的网格布局管理器
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer reused for every item: index 0 holds width plus horizontal margins, index 1
     * holds height plus vertical margins. If a measure is skipped or throws, the previous item's
     * values stay in it.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 核心代码
     * 测量扫描列表中的视图,以便确定大小
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // Out-of-range positions leave measuredDimension unchanged.
        if (getItemCount() > 0 && position < getItemCount()) {
            // Any exception while fetching or measuring the view is swallowed, so the loop in
            // onMeasure carries on with the array as it was.
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The RecyclerView's padding is subtracted, and the item's layout width and
                    // height choose the child spec, as ViewGroup does for its own children.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), layoutParams.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), layoutParams.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    // The view is returned to the recycler right after measuring, so the pass does
                    // not keep it attached to any position.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //布局宽度高度模式
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0; //网格视图的宽度
        int height = 0; //网格视图的高度
        // With no items, width and height stay 0 unless the spec is EXACTLY.
        int count = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            // Both specs are UNSPECIFIED, so items with fixed layout sizes are measured exactly
            // and wrap or match items take their natural size.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            //获取每个视图的宽度,高度和边距
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Horizontal grids start a new column every spanCount items, so only each column's
                // first item adds width; e.g. 7 items with spanCount 3 add the widths of items 0,
                // 3 and 6.
                if (i % spanCount == 0) {
                    width = width + measuredSize[0];//理解下网格横着发展,如GridView只有高度是确定的
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                // Vertical grids start a new row every spanCount items; e.g. 5 items with
                // spanCount 2 sum the heights of items 0, 2 and 4, and width is item 0's width.
                if (i % spanCount == 0) {
                    height = height + measuredSize[1];//理解下网格竖着发展,如GridView只有宽度是确定的
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        //保存网格大小
        switch (widthMode) {
            // Only EXACTLY replaces the content width; the empty AT_MOST and UNSPECIFIED cases
            // keep it, so it is not clamped to an AT_MOST limit.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            // Height follows the same rule: the parent's size is used only under EXACTLY.
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
