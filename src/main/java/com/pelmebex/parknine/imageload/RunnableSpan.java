/*
 * Makes a span of text clickable, running the supplied Runnable on tap, and draws that text in a
 * fixed color with no underline.
 */
package com.pelmebex.parknine.imageload;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class RunnableSpan extends ClickableSpan {

    private Runnable action;

    public RunnableSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // A null action turns the click into a no-op.
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFFF944A1);
        ds.setUnderlineText(false);
    }
}
