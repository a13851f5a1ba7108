/*
 * Adapts TabInfo tabs to TabNavigatorAdapter and turns its tab-select callback into
 * OnTabClickListener calls.
 */
package com.pelmebex.parknine.home.adapter;

import android.content.Context;

import com.pelmebex.parknine.decoration.view.widgets.TabNavigatorAdapter;
import com.pelmebex.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * TabInfo 标签的指示器适配器（即 TabNavigatorAdapter），点击回调 OnTabClickListener
 */
public class HomeTabAdapter extends TabNavigatorAdapter {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public HomeTabAdapter(Context context, List<TabInfo> tabs, int indicatorBottomMargin) {
        super(context, tabs, indicatorBottomMargin);
    }

    public void setListener(OnTabClickListener listener) {
        // Passing null clears the callback. Without this check, creating the method reference on a
        // null listener would throw a NullPointerException.
        setOnTabSelectListener(listener == null ? null : listener::onTabClick);
    }
}
