// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The layer over the screen the dragged badge is drawn on. */
public class DropCover extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private float x, y, radius;

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(String text, float rawX, float rawY, float radius) {
        this.text = text;
        this.radius = radius;
        moveTo(rawX, rawY);
    }

    void moveTo(float rawX, float rawY) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        x = rawX - at[0];
        y = rawY - at[1];
        invalidate();
    }

    void hide() {
        text = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text != null) DropFake.drawBadge(canvas, paint, x, y, radius, text);
    }
}
