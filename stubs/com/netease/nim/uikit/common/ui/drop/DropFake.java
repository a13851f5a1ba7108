// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** An unread badge: a red dot with a number, which reports its drags to a listener. */
public class DropFake extends View {
    public interface ITouchListener {
        void onDown();

        void onMove(float rawX, float rawY);

        void onUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private ITouchListener touchListener;

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTouchListener(ITouchListener listener) {
        touchListener = listener;
    }

    static void drawBadge(Canvas canvas, Paint paint, float cx, float cy, float radius, String text) {
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, paint, getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchListener.onDown();
                break;
            case MotionEvent.ACTION_MOVE:
                touchListener.onMove(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                touchListener.onUp();
                break;
            default:
                break;
        }
        return true;
    }
}
