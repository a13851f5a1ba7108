/*
 * Linear layout manager that sizes the RecyclerView to the sum of its items' measured sizes.
 * onMeasure passes each adapter item to measureChild. measureChild takes a view from the recycler,
 * measures it against the RecyclerView's padding, stores width and height plus margins in the
 * shared measuredSize array, and recycles the view. Every item adds to the orientation axis, while
 * the cross axis takes item 0's size. An EXACTLY spec from the parent replaces the result.
 */
package com.pelmebex.parknine.ui.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Describe 测量完全线性布局管理器
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Shared scratch array: index 0 holds width plus left and right margins, index 1 holds height
     * plus top and bottom margins. If a measure is skipped, it keeps the previous item's values.
     */
    private int[] measuredSize = new int[2];

    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 核心代码
     * 测量扫描列表中的视图,以便确定大小
     */

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // Positions at or beyond the item count leave measuredDimension as it was.
        if (getItemCount() > 0 && position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The child spec comes from the item's layout width and height with the
                    // RecyclerView's padding removed, in the same way ViewGroup measures its
                    // children.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), layoutParams.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), layoutParams.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception ignored) {
            } catch (Throwable throwable) {
                // Only throwables that are not Exceptions, such as Errors, reach this point, and
                // they propagate to onMeasure's caller.
                throw throwable;
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        //布局宽度高度模式
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Both sizes stay 0 for an empty adapter unless a spec is EXACTLY.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED parent specs let items with wrap or match sizes take their natural size,
            // while fixed sizes are measured exactly.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            //获取每个视图的宽度,高度和边距
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Horizontal lists add every item's width; e.g. items 40, 60 and 50 wide give 150,
                // and height is item 0's height.
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                // Vertical lists add every item's height, and width comes from item 0 alone.
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        //保存列表大小
        switch (widthMode) {
            // Only EXACTLY overrides the computed width; the empty AT_MOST and UNSPECIFIED cases
            // leave it unclamped.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
