/*
 * Rounded image view forced into an oval, so a square image draws as a circle.
 */
package com.pelmebex.parknine.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
        // setOval runs after the superclass constructor, so it wins over an oval setting in the
        // layout attributes.
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
