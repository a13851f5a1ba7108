/*
 * Keeps final references to a RecyclerView, the SwipeRefreshLayout around it and a date TextView.
 * A concrete subclass constructor hands these in after ViewDataBinding receives the root and local
 * field count. This class has no variables or binding logic of its own.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base for a pull-to-refresh list with a date line above it.
 */
public abstract class RecyclerRefreshBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView dateView;

    /**
     * The views arrive already resolved; the constructor neither looks them up nor checks them for
     * null.
     */
    protected RecyclerRefreshBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView dateView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.dateView = dateView;
    }
}
