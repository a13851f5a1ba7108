/*
 * Toolbar with a right-side text action and a centred title. Clicks are routed through onClick,
 * which forwards only those on the view with id tv_right_text to the registered
 * OnRightTextClickListener, and does nothing when no listener is set.
 */
package com.pelmebex.parknine.ui.widget;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;

public class DefaultToolBar extends Toolbar implements View.OnClickListener {

    private OnRightTextClickListener rightTextClickListener;

    private TextView rightTextView;
    private TextView centerTitleView;

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_right_text) {
            if (rightTextClickListener != null) {
                rightTextClickListener.onRightTextClick();
            }
        }
    }

    public void setCenterTitle(int resId) {
        centerTitleView.setText(resId);
    }

    public void setOnRightTextClickListener(OnRightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    public void setRightText(CharSequence rightText) {
        // Null or empty text hides the view with GONE so it takes no space; any other text shows
        // it.
        this.rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        this.rightTextView.setText(rightText);
    }

    public void setCenterTitle(CharSequence center) {
        this.centerTitleView.setText(center);
    }

    protected DefaultToolBar() {
        super(null);
    }
}
