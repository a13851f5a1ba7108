/*
 * Binds the search screen's views to a list view model and a shared click listener. The
 * constructor maps ten view slots from the inflated tree and passes nine of them to
 * KtvSearchBinding's fields. It keeps slot 0 as the root layout, then calls invalidateAll so the
 * first executeBindings pass writes everything. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, and tests them against masks to choose which reads and view writes to redo. Five
 * observables from the view model are watched through registration slots 0 to 4, which
 * onFieldChange routes back to one flag each.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmebex.parknine.R;

/**
 * The observable slot count passed to super (5) has to match the registration indices 0 to 4 used
 * by executeBindings and onFieldChange.
 */
public class ActivityKtvSearchSongBinding extends KtvSearchBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two ids are given fixed slots 8 and 9, so the array requested from mapBindings must
        // have at least 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_history, 8);
        sViewsWithIds.put(R.id.fbl_history, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityKtvSearchSongBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityKtvSearchSongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by position: slot 8 (the ll_history view) becomes layoutHistory and
        // slot 9 becomes flexboxHistory. A wrong index or cast here hands the wrong view to the
        // parent's field.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the bound views; the two views found by id (slots 8 and 9) are
        // left as they are.
        this.etSearch.setTag(null);
        this.clearButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvSearchResult.setTag(null);
        this.searchBar.setTag(null);
        this.layoutHistoryTitle.setTag(null);
        this.loadTextView.setTag(null);
        // Links the root view to this binding. invalidateAll then marks everything dirty so the
        // first pass fills all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone triggers a full pass because it lies inside each mask tested in
                // executeBindings (0xc1, 0xde and 0xa0). Assigning rather than OR-ing drops
                // narrower bits, which that full pass covers anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set by a setter or an observable
            // since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the two ids this layout declares; any other id is ignored and reported
     * as false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.pelmebex.parknine.base.BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // 0x20 falls only under mask 0xa0, so the next pass reapplies the listener to the five
            // views without rereading the view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelmebex.parknine.base.BaseListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 falls under both 0xc1 and 0xde, so a new view model makes every field be reread
            // and every observable registration move to the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 loading, 1 throwable, 2 data, 3
        // loadData, 4 isLode. Returning true lets the base class schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onThrowableChanged((android.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
            case 2 :
                return onDataListChanged((android.databinding.ObservableArrayList) object, fieldId);
            case 3 :
                return onLoadDataListChanged((android.databinding.ObservableArrayList) object, fieldId);
            case 4 :
                return onLoadFinishedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a change reported with field id 0 marks the bit; any other id returns false and
        // schedules nothing. The four handlers below follow the same rule for their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onThrowableChanged(android.databinding.ObservableField<java.lang.Throwable> ViewModelThrowable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onDataListChanged(android.databinding.ObservableArrayList ViewModelDataList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onLoadDataListChanged(android.databinding.ObservableArrayList ViewModelLoadDataList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onLoadFinishedChanged(android.databinding.ObservableBoolean ViewModelIsLode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change arriving while views are being
        // written therefore sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelLoadingGet = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.pelmebex.parknine.base.BaseListViewModel viewModel = mViewModel;
        int pageSize = 0;
        boolean viewModelIsLodeGet = false;
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        java.lang.Throwable viewModelThrowableGet = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        android.databinding.ObservableBoolean viewModelIsLode = null;
        android.databinding.ObservableArrayList viewModelDataList = null;
        android.databinding.ObservableArrayList viewModelLoadDataList = null;

        // 0xdf is every bit except the listener's 0x20, so a listener-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Example: a loading change sets 0x1. 0x1 & 0xc1 is nonzero but 0x1 & 0xde is zero, so
            // only the refresh indicator is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // This runs even when viewModel is null; registering null detaches the
                    // listener left on the previous loading field.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // A change to any one of throwable, data, loadData or isLode rereads all four plus
            // pageSize, because bindRvData takes them together. pageSize is a plain int that is
            // not observed, so it is picked up only when this block runs.
            if ((dirtyFlags & 0xdeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.throwable
                        viewModelThrowable = viewModel.throwable;
                        // read viewModel.data
                        viewModelDataList = viewModel.data;
                        // read viewModel.loadData
                        viewModelLoadDataList = viewModel.loadData;
                        // read viewModel.isLode
                        viewModelIsLode = viewModel.isLode;
                        // read viewModel.pageSize
                        pageSize = viewModel.pageSize;
                    }
                    // These indices must stay aligned with onFieldChange, which maps them back to
                    // flags 0x2, 0x4, 0x8 and 0x10.
                    updateRegistration(1, viewModelThrowable);
                    updateRegistration(2, viewModelDataList);
                    updateRegistration(3, viewModelLoadDataList);
                    updateRegistration(4, viewModelIsLode);


                    if (viewModelThrowable != null) {
                        // read viewModel.throwable.get()
                        viewModelThrowableGet = viewModelThrowable.get();
                    }


                    if (viewModelIsLode != null) {
                        // read viewModel.isLode.get()
                        viewModelIsLodeGet = viewModelIsLode.get();
                    }
            }
        }
        // 0xa0 is the listener bit plus the invalidateAll bit, so listeners are set on the first
        // pass and after each setClickListener call.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.etSearch.setOnClickListener(clickListener);
            this.clearButton.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
            this.layoutHistoryTitle.setOnClickListener(clickListener);
            this.loadTextView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdeL) != 0) {

            // With no view model, both lists and the throwable are null, isLode is false and
            // pageSize is 0, and bindRvData receives those values.
            com.pelmebex.parknine.bindadapter.RvAdapter.bindRvData(this.rvSearchResult, viewModelDataList, viewModelLoadDataList, viewModelIsLodeGet, viewModelThrowableGet, pageSize);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The value is read under mask 0xc1 and stays false when there is no view model or no
            // loading field.
            this.searchBar.setRefreshing(viewModelLoadingGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.loading
        0x2L: viewModel.throwable
        0x4L: viewModel.data
        0x8L: viewModel.loadData
        0x10L: viewModel.isLode
        0x20L: clickListener
        0x40L: viewModel
        0x80L: invalidateAll
    flag mapping end*/
}
