package com.pelmebex.parknine.ui.widget.colorcardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card that frames a car in the shop list.
 */
public class CardView extends android.support.v7.widget.CardView {

    /**
     * Only the XML-inflation constructor exists, so this card cannot be created from code.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
