/*
 * Abstract binding base for a refreshable list layout. A subclass supplies the more button,
 * RecyclerView, SwipeRefreshLayout and SuperTextView as final public fields. It also implements
 * the two setters that fill mClickListener and mViewModel, the KtvRoomMusicViewModel the list is
 * bound to.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.avroom.ktv.KtvRoomMusicViewModel;

public abstract class KtvRefreshListBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SuperTextView superText;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected KtvRoomMusicViewModel mViewModel;

    /**
     * The int is the number of observable fields the subclass will register, and it is passed
     * straight to ViewDataBinding.
     */
    protected KtvRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton moreButton, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SuperTextView superText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.superText = superText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable KtvRoomMusicViewModel viewModel);
}
