/*
 * Draws a rounded bar along the bottom edge. Its left and right edges are interpolated between the
 * current and next title as the pager scrolls. onPositionDataProvide supplies the title views, and
 * onPageScrolled stores position and offset and then redraws. onDraw reads the titles' laid-out
 * bounds, so the line follows them wherever the layout places them.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerIndicator;
import com.pelmebex.parknine.ui.widget.magicindicator.util.ColorEvaluator;

import java.util.List;

/**
 * A rounded line at the bottom that slides from title to title. In mode 2 the line is lineWidth
 * wide and centred under the title; in any other mode it spans the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The one mode value that switches to a fixed-width line; every other value means full title
     * width.
     */
    private static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int[] colors;
    private List<View> titleViews;
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        // Clamps both indexes to the last title. On the last page, current and next are the same
        // view and the line stops moving.
        int last = titleViews.size() - 1;
        View current = titleViews.get(Math.min(position, last));
        View next = titleViews.get(Math.min(position + 1, last));
        // Linear interpolation. A current title spanning 0–100 and a next title spanning 100–250
        // at offset 0.5 give a line from 50 to 175.
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // The line is lineHeight tall and ends at this view's bottom edge.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        if (colors != null && colors.length > 0) {
            // Colors repeat by page index. With 3 colors, page 4 uses colors[1]. The blend between
            // the two page colors follows positionOffset.
            int from = colors[Math.min(position, last) % colors.length];
            int to = colors[Math.min(position + 1, last) % colors.length];
            paint.setColor(ColorEvaluator.evaluate(positionOffset, from, to));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        // In mode 2 the line is centred on the title: left 100, width 120 and lineWidth 40 give a
        // line from 140 to 180.
        return mode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - lineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_EXACTLY ? left(title) + lineWidth : title.getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        // Redraws on every scroll frame, so the line moves with the pager.
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // Keeps the caller's list rather than a copy, so it sees what the navigator puts in it.
        this.titleViews = titleViews;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // The mode and size setters do not redraw; their values show at the next draw.
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * One color per page, repeated when there are fewer colors than pages.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }
}
