/*
 * Base binding for a tabbed pager screen: a title bar, back and more images, a divider, a
 * MagicIndicator and a ViewPager, all kept as final fields set once in the constructor. No
 * bindable variables are declared here, so code reaches these views only through the fields.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View divider;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ViewPager viewPager;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, View divider, MagicIndicator magicIndicator, TitleBar titleBar,
      ImageView moreImage, ViewPager viewPager) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.divider = divider;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.moreImage = moreImage;
    this.viewPager = viewPager;
  }
}
