/*
 * Drawable-centred text view that replaces its typeface with the bundled font at
 * fonts/DINAlternateBold.ttf when it is inflated from a layout; the asset is loaded again for each
 * instance.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelmebex.xchat_android_library.widget.DrawableCenterTextView;

public class DMDrawableCenterTextView extends DrawableCenterTextView {

    public DMDrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/DINAlternateBold.ttf");
        setTypeface(customFont);
    }
}
