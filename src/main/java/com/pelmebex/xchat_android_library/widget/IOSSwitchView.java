/*
 * Draws a pill-shaped switch track, green when on and light grey when off, with a white knob at
 * the matching end; setOn changes the state and invalidates the view to redraw.
 */
package com.pelmebex.xchat_android_library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS样式开关，状态由setOn设置
 */
public class IOSSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;

    public IOSSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The radius is half the height, so the track has round ends. In a 100 by 60 view the knob
        // sits at x 30 when off or 70 when on, and its radius of 28 leaves a 2 px rim.
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(on ? Color.rgb(76, 217, 100) : Color.rgb(229, 229, 229));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? getWidth() - r : r, r, r - 2, paint);
    }
}
