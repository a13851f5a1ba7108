/*
 * Chronometer subclass that holds a completion listener set by callers and a date format built
 * from a pattern string; the listener interface declares no methods.
 */
package com.pelmebex.parknine.ui.widget;

import android.annotation.SuppressLint;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;

@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class Anticlockwise extends Chronometer {

    private SimpleDateFormat dateFormat;
    private OnTimeCompleteListener onTimeCompleteListener;

    public void setOnTimeCompleteListener(OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }

    public void setTimeFormat(String format) {
        // Each call builds a new SimpleDateFormat from the pattern and replaces any earlier one.
        this.dateFormat = new SimpleDateFormat(format);
    }

    protected Anticlockwise() {
        super(null);
    }

    public static interface OnTimeCompleteListener {

    }

}
