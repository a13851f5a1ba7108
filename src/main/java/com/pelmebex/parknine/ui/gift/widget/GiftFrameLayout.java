package com.pelmebex.parknine.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a gift animation plays in; a GiftAnimator builds the animation for its children.
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Only the XML constructor exists, so this view must be inflated from a layout.
     */
    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
