/*
 * Draws a solid divider of dividerSize pixels after each item of a RecyclerView. Dividers go below
 * items in a vertical list and to their right in a horizontal one. getItemOffsets reserves the gap
 * and onDraw fills that same gap, so both depend on the same size and orientation. The paint is
 * built once in the constructor and reused for every rectangle.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 列表分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation = LinearLayoutManager.VERTICAL;
    private int dividerSize = 1;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // Only the two LinearLayoutManager orientations are accepted and anything else throws, so
        // the draw methods can branch with a plain if/else.
        if (orientation != LinearLayoutManager.VERTICAL &&
                orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        TypedValue.applyDimension(dividerSize, 1, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // color is a colour resource id that is looked up here, not an ARGB value.
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    //获取分割线尺寸
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap goes only on the bottom or right edge, so every item, including the last, gets
        // one divider after it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);//左上右下 底部留出分割线空间
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }


    //这里写个画矩形的方法
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The divider spans the parent's height inside its padding, and the same top and bottom
        // are reused for every child.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin, inside the inset reserved by
            // getItemOffsets. For example, right 200 and margin 8 with size 1 fill x 208 to 209.
            final int left = child.getRight() + params.rightMargin;

            final int right = left + dividerSize;//分割线宽度

            c.drawRect(left, top, right, bottom, paint);
        }

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Vertical lists follow the same rule: the divider starts below the bottom margin, is
            // dividerSize tall and spans the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;//分割线高度
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
