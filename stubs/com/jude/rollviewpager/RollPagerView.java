// Stand-in for RollViewPager's RollPagerView: the banner's container (callers set no pages on it).
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * No pager or indicator here; the real view holds both.
 */
public class RollPagerView extends RelativeLayout {
    public RollPagerView(Context context) {
        super(context);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
