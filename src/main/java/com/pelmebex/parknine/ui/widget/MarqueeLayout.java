/*
 * A FrameLayout subclass that adds no behaviour of its own.
 */
package com.pelmebex.parknine.ui.widget;

import android.widget.FrameLayout;

public class MarqueeLayout  extends FrameLayout {

    protected MarqueeLayout() {
        super(null);
    }
}
