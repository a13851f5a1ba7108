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

/**
 * Abstract base that holds the SmartRefreshLayout list views and a bindable click listener.
 */
public abstract class SmartListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final TitleBar mTitleBar;
    @NonNull
    public final TextView mTipText;
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * View references are assigned once here and stay fixed for the binding's life.
     */
    protected SmartListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView tipText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
        this.mTitleBar = titleBar;
        this.mTipText = tipText;
    }


    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
