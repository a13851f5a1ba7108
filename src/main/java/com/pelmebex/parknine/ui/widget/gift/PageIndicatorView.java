package com.pelmebex.parknine.ui.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the gift panel's pages.
 */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
