/*
 * A text view that reports itself focused whenever marquee is on, so its marquee scroll can run
 * without real focus. Focus losses, both view and window, are not passed to TextView, so losing
 * focus does not stop the scroll.
 */
package com.pelmebex.parknine.ui.widget;

import android.graphics.Rect;
import android.widget.TextView;

public class MarqueeTextView extends TextView{

    private boolean marquee;

    @Override
    public boolean isFocused() {
        if(this.marquee){
            return true;
        }

        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    public void setMarquee(boolean b) {
        this.marquee = b;
        setFocusable(b);
        setFocusableInTouchMode(b);
        setHorizontallyScrolling(b);
    }

    protected MarqueeTextView() {
        super(null);
    }
}
