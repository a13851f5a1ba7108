/*
 * Connects a ViewPager to a MagicIndicator by forwarding each of the pager's three callbacks,
 * unchanged.
 */
package com.pelmebex.parknine.ui.widget.magicindicator;

import android.support.v4.view.ViewPager;

public class MagicIndicatorHelper {

    /**
     * Lets the indicator follow the pager; taps on titles are left to the adapters' listeners.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Adds a listener and does not replace any, so other listeners on the pager keep working.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Syncs the indicator to the pager's current page now, since the listener only fires on
        // later changes.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
