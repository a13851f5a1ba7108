/*
 * Callback contract for page selection, scroll progress and scroll-state changes, along with
 * attach and detach notifications.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.listener;

public interface PageChangeListener {
    
    void onPageSelected(int position);
	
	void onAttach();
	
	void onDetach();
	
	void onPageScrolled(final int position, final float positionOffset,
                        final int positionOffsetPixels);
	
	void onPageScrollStateChanged(final int state);
}
