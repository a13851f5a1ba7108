package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base;

import android.content.Context;

/**
 * Supplies the titles and the indicator a CommonNavigator shows.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Read once per rebuild; the navigator asks for exactly this many title views.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
