/*
 * A relative layout that can force its height to a fixed ratio of its width, read from the
 * RectLayout styled attribute at index 0. A ratio of zero or less, including the default of -1,
 * leaves normal measuring in place.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelmebex.parknine.R;

public class RectLayout extends RelativeLayout {

    private float aspectRatio = -1.f;

    public RectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectLayout, defStyleAttr, 0);
        aspectRatio = a.getFloat(0,-1.f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (aspectRatio > 0.f) {
            // The width comes from getDefaultSize first. A 400px width with ratio 0.75 gives an
            // exact 300px height spec, which super.onMeasure then uses to size the children.
            final int measuredHeight = (int) (getMeasuredWidth() * aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
