/*
 * Draws outlined text by rendering the same text twice per frame, first in the stroke color with a
 * thick stroke and then in the fill color on top. Both colors are read from the StrokeTextView
 * styleable attributes at construction.
 */
package com.pelmebex.parknine.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelmebex.parknine.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    private boolean strokeEnabled = true;
    TextPaint textPaint = getPaint();
    int fillColor = 0xffffff;
    int strokeColor = 0xffffff;


    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Indexes 0 and 1 are the first two styleable entries. 0xffffff has zero alpha, so a
        // missing attribute yields a transparent color.
        fillColor = a.getColor(0, 0xffffff);
        strokeColor = a.getColor(1, 0xffffff);
    }


    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // Writes TextView's private current-color field so super.onDraw picks up the color
            // without setTextColor. If the write fails, the exception is only printed and the
            // paint color is still set.
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textPaint.setColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (strokeEnabled) {

            // The wider stroke pass (width 5) leaves an edge visible around the fill pass drawn
            // after it.
            setTextColorUseReflection(strokeColor);
            textPaint.setStrokeWidth(5);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);

            setTextColorUseReflection(fillColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        super.onDraw(canvas);
    }
}
