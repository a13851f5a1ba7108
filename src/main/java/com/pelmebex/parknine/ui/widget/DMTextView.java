/*
 * AppCompat text view that loads fonts/DINAlternateBold.ttf from the app assets and sets it as the
 * typeface. Both constructors end in the three-argument one, so every instance gets the font, and
 * a missing asset makes createFromAsset throw during construction.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DMTextView extends AppCompatTextView {

    public DMTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DMTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/DINAlternateBold.ttf");
        setTypeface(customFont);
    }
}
