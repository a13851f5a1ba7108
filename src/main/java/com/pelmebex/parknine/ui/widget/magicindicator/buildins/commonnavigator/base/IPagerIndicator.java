package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base;

import android.view.View;

import java.util.List;

/**
 * A view drawn under the titles that follows the pager's scroll.
 */
public interface IPagerIndicator {

    /**
     * Gets the same arguments the pager reports: position is the left page of the scroll, and
     * positionOffset runs from 0 to 1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The title views, laid out in the same parent as the indicator.
     */
    void onPositionDataProvide(List<View> titleViews);
}
