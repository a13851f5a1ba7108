/*
 * Holds final references to a RecyclerView and a SwipeRefreshLayout, plus a bindable
 * BaseListViewModel for subclasses to bind from. The constructor only passes the root on to
 * ViewDataBinding and stores both views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmebex.parknine.base.BaseListViewModel;

public abstract class ListRefreshBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  // variable values
  @Bindable
  protected BaseListViewModel viewModel;

  protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
