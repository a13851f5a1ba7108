/*
 * Base binding for a team name screen: a title bar, a CoordinatorLayout and the EditText for the
 * name. These are stored as final fields after the root and field count go to ViewDataBinding. No
 * bindable variables are declared.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import com.pelmebex.parknine.base.TitleBar;

public abstract class TeamNameBinding extends ViewDataBinding {
  // views
  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TitleBar titleBar;

  protected TeamNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTeamName, CoordinatorLayout coordinatorLayout, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.etTeamName = etTeamName;
    this.coordinatorLayout = coordinatorLayout;
    this.titleBar = titleBar;
  }
}
