package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base;

public interface IPagerTitleView {

    /**
     * index is the title's place in the row, and totalCount is the number of titles.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * enterPercent runs from 0 to 1 as the title's page scrolls in.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * leavePercent runs from 0 to 1 as the title's page scrolls out.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
