/*
 * Abstract holder for a screen made of a TitleBar, a MagicIndicator and a ViewPager; it has no
 * bindable variables, so it only keeps the three views that TitleIndicatorPagerBinding finds by
 * id.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator;

public abstract class AbstractTitleIndicatorPagerBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Order is title bar, indicator, pager; TitleIndicatorPagerBinding passes slots 1, 2 and 3 in
     * that order.
     */
    protected AbstractTitleIndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar,
        MagicIndicator indicator,
        ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
