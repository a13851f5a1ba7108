/*
 * Abstract base for the search screen binding: it exposes nine views as final public fields and
 * declares setters for the list view model and a shared click listener. A subclass such as
 * ActivityKtvSearchSongBinding supplies the views positionally. It implements both setters by
 * writing mViewModel and mClickListener and marking its own dirty flags.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelmebex.parknine.base.BaseListViewModel;

public abstract class KtvSearchBinding extends ViewDataBinding {

    /**
     * Read by the subclass on each binding pass; while null, the list views are bound with empty
     * values.
     */
    @Bindable
    protected BaseListViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FlexboxLayout flexboxHistory;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout layoutHistory;
    @NonNull
    public final RecyclerView rvSearchResult;
    @NonNull
    public final SwipeRefreshLayout searchBar;
    @NonNull
    public final TextView layoutHistoryTitle;
    @NonNull
    public final TextView loadTextView;

    /**
     * Parameter names differ from field names and the mapping is by position. For example,
     * headerLayout goes to layoutHistory, refreshLayout to searchBar and emptyTextView to
     * layoutHistoryTitle, so callers must pass views in this exact order.
     */
    protected KtvSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchInput
        , FlexboxLayout tagFlexLayout
        , ImageButton clearButton
        , ImageButton backButton
        , LinearLayout headerLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView emptyTextView
        , TextView loadTextView
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.etSearch = searchInput;
        this.flexboxHistory = tagFlexLayout;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.layoutHistory = headerLayout;
        this.rvSearchResult = recyclerView;
        this.searchBar = refreshLayout;
        this.layoutHistoryTitle = emptyTextView;
        this.loadTextView = loadTextView;
   }

    public abstract void setViewModel(@Nullable BaseListViewModel viewModel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
