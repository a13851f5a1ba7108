/*
 * A LinearLayout subclass whose layout override only delegates to the parent, with just the
 * inflation constructor.
 */
package com.pelmebex.parknine.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NumberTextView extends LinearLayout {
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
