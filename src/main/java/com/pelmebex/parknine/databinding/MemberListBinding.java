/*
 * Base binding for a member list screen: it keeps final references to its views, including a title
 * bar, a count label and a SmartRefreshLayout wrapping a RecyclerView, plus one bindable click
 * listener. The constructor passes the root and field count to ViewDataBinding before storing each
 * view.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.parknine.base.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The listener field is named mClickListener while the abstract setter is setClickListener, so
 * subclasses implement the setter and write the m-prefixed field. Null is accepted.
 */
public abstract class MemberListBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected View.OnClickListener mClickListener;
  // views
  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView countText;

  // setters
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  // methods
  protected MemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, View divider, LinearLayout container, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView countText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.divider = divider;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.countText = countText;
  }
}
