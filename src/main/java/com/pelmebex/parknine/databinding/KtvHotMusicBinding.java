/*
 * Abstract base for a list screen binding. It exposes a RecyclerView, a SwipeRefreshLayout, a
 * title bar, a SuperTextView and a count text as public final fields, and holds a
 * BaseListViewModel and a click listener that concrete subclasses set. Subclasses pass the views
 * into the constructor in the order it declares.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.base.BaseListViewModel;
import com.pelmebex.parknine.base.TitleBar;

public abstract class KtvHotMusicBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SuperTextView superText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCount;
    /**
     * The view model and listener are bindable properties reached through the abstract setters
     * below.
     */
    @Bindable
    protected BaseListViewModel viewModel;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The actionText and tipText parameters are stored as superText and tvCount. The binding
     * component arrives as Object and is cast, so a value of another type throws
     * ClassCastException.
     */
    protected KtvHotMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , SuperTextView actionText
            , SwipeRefreshLayout refreshLayout
            , TitleBar titleBar
            , TextView tipText
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.superText = actionText;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvCount = tipText;
    }


    public abstract void setViewModel(@Nullable BaseListViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
