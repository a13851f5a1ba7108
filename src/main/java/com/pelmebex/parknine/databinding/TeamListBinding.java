/*
 * Holds the single RecyclerView of a team list layout as a final field. A concrete subclass sets
 * it after passing the root and local field count up to ViewDataBinding.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for the team list fragment: one list of teams.
 */
public abstract class TeamListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected TeamListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
