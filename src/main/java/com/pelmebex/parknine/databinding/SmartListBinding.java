/*
 * Abstract base for a list screen binding. It exposes a SmartRefreshLayout, a RecyclerView, a
 * title bar and a member count text as public final fields, plus a bindable click listener that a
 * concrete subclass sets through setClickListener. Views reach the constructor in the order the
 * subclass passes them.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.base.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SmartListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView memberCountText;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The tipText parameter is stored as memberCountText. The binding component arrives as Object
     * and is cast, so a value of another type throws ClassCastException.
     */
    protected SmartListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView tipText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.memberCountText = tipText;
    }


    /**
     * The listener field is protected, so outside code changes it only through this setter.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
