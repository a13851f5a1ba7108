/*
 * A ViewFlipper that holds a list of notice texts and a click listener, and that reports the
 * current child's position from its tag.
 */
package com.pelmebex.parknine.ui.widget.marqueeview;

import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 跑马灯
 * 
 */

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;
    private List<? extends CharSequence> notices;

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    protected MarqueeView() {
        super(null);
    }

    public int getPosition() {
        View view = getCurrentView();
        // Each child needs an Integer tag. With no current child, or with a null tag, this throws
        // when dereferencing or unboxing.
        return (int) view.getTag();
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
    }
}
