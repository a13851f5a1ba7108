/*
 * Contract through which StickyDecoration gets, per adapter position, the group name and the
 * header view to draw; a null name means no header or offset.
 */
package com.pelmebex.parknine.ui.widget.decoration2;

import android.view.View;

/**
 * 设置分组所需要的接口回调
 */
public interface StickyHeaderCallback {

    String getGroupName(int position);

    View getGroupView(int position);
}
