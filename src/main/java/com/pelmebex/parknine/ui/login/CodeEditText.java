/*
 * Draws the code entry itself instead of the normal text. The constructor limits input to
 * CODE_LENGTH digits, hides the cursor and background, and sets the underline width. onDraw splits
 * the width into equal cells and draws one underline and at most one digit per cell. onTextChanged
 * reports the text each time its length reaches CODE_LENGTH.
 */
package com.pelmebex.parknine.ui.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelmebex.parknine.R;

/**
 * Entry for the 6-digit SMS code: one underlined cell per digit, the next cell to fill underlined
 * in the app color. The listener hears the code once all 6 digits are in.
 */
public class CodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    private OnTextFinishListener onTextFinishListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // The underline stroke is 2dp, converted to pixels by screen density.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves the length at CODE_LENGTH, not only the first such
        // change.
        if (text.length() == CODE_LENGTH && onTextFinishListener != null) {
            onTextFinishListener.onTextFinish(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Example: 360px wide, no padding and density 2 give a gap of 16 and a cell of (360 - 80)
        // / 6, about 46.7px.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centers the text vertically by subtracting half of ascent plus descent from the middle
        // of the view.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        float bottom = getHeight() - linePaint.getStrokeWidth();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * (cell + gap);
            // The cell whose index equals the text length is the next one to fill and gets
            // appColor; with all six filled, no cell does.
            linePaint.setColor(ContextCompat.getColor(getContext(), i == length ? R.color.appColor : R.color.line));
            canvas.drawLine(left, bottom, left + cell, bottom, linePaint);
            if (i < length) {
                canvas.drawText(text, i, i + 1, left + cell / 2, baseline, textPaint);
            }
        }
    }
}
