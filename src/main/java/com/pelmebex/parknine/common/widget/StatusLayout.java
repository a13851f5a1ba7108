/*
 * Frame layout that lays one status view over its content. showLoading adds a centred progress
 * spinner; showReload adds centred text that removes itself when tapped and then calls the
 * listener. showStatus keeps at most one such view, swapping out the previous one, so a loading
 * view stays until another status call replaces it.
 */
package com.pelmebex.parknine.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmebex.parknine.R;

/**
 * 在内容上覆盖一层状态（加载中、加载失败可点击重试）
 */
public class StatusLayout extends FrameLayout {

    /**
     * The status view currently on top, or null.
     */
    private View statusView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showStatus(View view) {
        if (statusView != null) {
            removeView(statusView);
        }
        statusView = view;
        // Added last with MATCH_PARENT, so it covers and draws above the children from the layout.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showStatus(frame);
    }

    /**
     * 点击后移除提示并回调listener
     *
     * @param errorMessage 提示文字的资源ID，0为默认文字
     */
    public void showReload(int errorMessage, OnClickListener listener) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // A value of 0 selects the default load_failed_retry string.
        text.setText(errorMessage != 0 ? errorMessage : R.string.load_failed_retry);
        text.setOnClickListener(v -> {
            // The view is removed before the listener runs, so a listener that shows a new status
            // installs it without meeting the old one.
            removeView(statusView);
            statusView = null;
            if (listener != null) {
                listener.onClick(v);
            }
        });
        showStatus(text);
    }
}
