/*
 * Clickable text span base: subclasses supply onClick, and a non-null color makes the text that
 * color and underlined.
 */
package com.pelmebex.parknine.other.activity;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class LinkSpan extends ClickableSpan {

    private final Integer color;

    public LinkSpan() {
        this(null);
    }

    public LinkSpan(@ColorInt Integer color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // A null color leaves the paint as it is, with no underline, because super.updateDrawState
        // is not called.
        if (color != null) {
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }
}
