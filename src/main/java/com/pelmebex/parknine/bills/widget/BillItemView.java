/*
 * Styles a text view in code as a bills menu row: 15dp horizontal padding, vertically centred
 * text, a white background, color_333333 15sp text, and clickable.
 */
package com.pelmebex.parknine.bills.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pelmebex.parknine.R;

/**
 * One tappable row of the bills menu; its title comes from android:text.
 */
public class BillItemView extends AppCompatTextView {

    /**
     * Only the attribute constructor exists, so the view is created with attributes, as layout
     * inflation does.
     */
    public BillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 15dp to pixels by hand, and the cast truncates: at density 2.75 the result is
        // 41, not 41.25.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        // A bare number here is in sp units.
        setTextSize(15);
        setClickable(true);
    }
}
