/*
 * Sets the gap around each RecyclerView item by filling in the offsets Rect that RecyclerView
 * requests for every child. getItemOffsets chooses a branch by layout manager type: grid and
 * staggered grid layouts go through getGridItemOffsets with a column index, and linear lists get
 * fixed side spacing. spacing controls horizontal gaps and edgeSpacing controls vertical ones,
 * while includeEdge decides whether the outer edges also get space.
 */
package com.pelmebex.parknine.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * @Describe 列表间距
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 间距
     */
    private int spacing = 0;
    /**
     * 边距
     */
    private int edgeSpacing = 0;
    /**
     * 是否包含边距
     */
    private boolean includeEdge = false;

    public SpacingItemDecoration(int spacing, int edgeSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * 获取网格视图RecyclerView的item Decoration
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        // With edges included, each column's left and right shares add up so that every gap and
        // both outer edges equal spacing; e.g. spanCount 3 and spacing 30 give column 0 left 30
        // right 10, column 1 left 20 right 20, column 2 left 10 right 30.
        if (includeEdge) {
            //列
            outRect.left = spacing * (spanCount - column) / spanCount;
            outRect.right = spacing * (column + 1) / spanCount;
            //行(包括一头一尾)
            if (position < spanCount) {
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;
        } else {
            // Without edges the outer sides get 0; e.g. spanCount 3 and spacing 30 give columns 0,
            // 1 and 2 the pairs (0,20), (10,10), (20,0), so each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing * (spanCount - 1 - column) / spanCount;
            // Every row after the first gets a top offset, so edgeSpacing appears only between
            // rows.
            if (position >= spanCount) {
                outRect.top = edgeSpacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation sets the Rect to zero, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // GridLayoutManager extends LinearLayoutManager, so this test must come before the linear
        // branch or grids would get list spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is the position modulo the span count; e.g. position 7 with 3 spans is
            // column 1.
            getGridItemOffsets(outRect, position, position % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Staggered items do not fill columns in position order, so the span index comes from
            // the view's layout params.
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, spanIndex, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Linear lists use position 0 as the only first row, with the same top and bottom
            // rules as grids.
            outRect.right = outRect.left = spacing;
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = edgeSpacing;
                }
                outRect.bottom = edgeSpacing;
            } else {
                if (position > 0) {
                    outRect.top = edgeSpacing;
                }
            }
        }
    }
}
