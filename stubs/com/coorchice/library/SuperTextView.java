// Stand-in for SuperTextView (com.coorchice.library): a TextView that fills its background with a solid colour.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int solid;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (solid != 0) {
            paint.setColor(solid);
            // Fills the whole bounds as a plain rectangle; the library fills the solid inside its
            // rounded corners and stroke.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
