/*
 * Accumulates text in a SpannableStringBuilder, attaching either a caller-supplied span or a
 * foreground color with an optional underline to each appended piece, and hands back the styled
 * result through getText.
 */
package com.pelmebex.parknine.imageload;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class SpannableTextBuilder {

    private TextView textView;
    private SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public SpannableTextBuilder append(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        this.text.append(text);
        return this;
    }

    public SpannableTextBuilder appendSpan(CharSequence text, Object span) {
        // Null or empty text is ignored and no span is attached, so every span covers at least one
        // character.
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        // The span covers only the newly appended characters: with "Hi " already held, appending
        // "Bob" spans 3 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
        int start = this.text.length();
        this.text.append(text);
        this.text.setSpan(span, start, this.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableTextBuilder appendColored(String text, @ColorInt int color, boolean hasUnderline) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        int start = this.text.length();
        this.text.append(text);
        this.text.setSpan(new ForegroundColorSpan(color), start, this.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasUnderline) {
            this.text.setSpan(new UnderlineSpan(), start, this.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Returns the live builder rather than a copy, so later appends also change text that was
     * already obtained.
     */
    public SpannableStringBuilder getText() {
        return text;
    }
}
