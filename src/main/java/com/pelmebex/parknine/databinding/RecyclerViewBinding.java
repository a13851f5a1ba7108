/*
 * Base binding for a layout whose only referenced view is a RecyclerView. The constructor forwards
 * the root and field count to ViewDataBinding and keeps the list as a final field.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
