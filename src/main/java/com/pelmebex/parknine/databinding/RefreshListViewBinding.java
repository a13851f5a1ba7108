/*
 * Concrete binding for a refreshable list screen driven by a BaseListViewModel and a click
 * listener. The setters store a value, set a dirty bit and request a rebind. When one of the view
 * model's five observables changes, onFieldChange maps its registration slot to a dirty bit.
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers the
 * observables, and applies only the view updates whose mask matches: list data, the click listener
 * on two text views, and the refresh state.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseListViewModel;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.bindadapter.RvAdapter;

public class RefreshListViewBinding extends KtvHotMusicBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title bar is looked up by id, at slot 5. Slots 0 to 4 are the root and the four
        // views that take bound values, whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_bar, 5);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts as -1 (every bit set), so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public RefreshListViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private RefreshListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots registered in executeBindings: loading, throwable,
        // data, loadData and isLode.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[3]
                , (SuperTextView) bindings[4]
                , (SwipeRefreshLayout) bindings[2]
                , (TitleBar) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.superText.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is flag 7. Every mask in executeBindings includes it, so a full invalidation
            // reapplies all three groups of views.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the click listener and 16 the view model, matching the ids the setters pass to
        // notifyPropertyChanged.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (16 == variableId) {
            setViewModel((com.pelmebex.parknine.base.BaseListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 5 falls only in mask 0xa0, so a new listener reattaches the click handlers
            // without rebinding the list or the refresh state.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.pelmebex.parknine.base.BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 6 is in every mask except 0xa0. A new view model therefore re-reads and
            // re-registers all five observables and rebinds the list and the refresh state.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so the numbers
        // here and there must stay in step. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onThrowableChange((ObservableField<Throwable>) object, fieldId);
            case 2 :
                return onDataChange((ObservableArrayList<Object>) object, fieldId);
            case 3 :
                return onLoadDataChange((ObservableArrayList<Object>) object, fieldId);
            case 4 :
                return onLoadFlagChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChange(ObservableBoolean viewModelLoading, int fieldId) {
        // Only fieldId 0, a change reported for the whole observable, sets the bit. Any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onThrowableChange(ObservableField<Throwable> viewModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDataChange(ObservableArrayList<Object> viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadDataChange(ObservableArrayList<Object> viewModelLoadData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadFlagChange(ObservableBoolean viewModelIsLode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a change that arrives while the
        // views update sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        BaseListViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        Throwable viewModelThrowableGet = null;
        boolean viewModelIsLodeGet = false;
        int viewModelPageSize = 0;
        ObservableArrayList viewModelData = null;
        ObservableArrayList viewModelLoadData = null;

        // 0xdf covers every bit except the click listener's, so value reads are skipped when only
        // the listener changed.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Loading group: bit 0 (loading), 6 (view model) or 7. For example, a loading change
            // gives 0x01 & 0xc1 = 0x01, so only this block and setRefreshing run.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Moves slot 0's listener to the current loading observable. With a null view
                // model it passes null, which drops the previous registration.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // List group: bits 1 to 4, 6 or 7. A loading change (0x01) misses 0xde, so the list is
            // not rebound for it.
            if ((dirtyFlags & 0xdeL) != 0) {
                ObservableField viewModelThrowable = null;
                ObservableBoolean viewModelIsLode = null;
                if (viewModel != null) {
                    // read viewModel.throwable
                    viewModelThrowable = viewModel.throwable;
                    // read viewModel.data
                    viewModelData = viewModel.data;
                    // read viewModel.loadData
                    viewModelLoadData = viewModel.loadData;
                    // read viewModel.isLode
                    viewModelIsLode = viewModel.isLode;
                    // read viewModel.pageSize
                    viewModelPageSize = viewModel.pageSize;
                }
                updateRegistration(1, viewModelThrowable);
                updateRegistration(2, viewModelData);
                updateRegistration(3, viewModelLoadData);
                updateRegistration(4, viewModelIsLode);

                if (viewModelThrowable != null) {
                    // read viewModel.throwable.get()
                    viewModelThrowableGet = (Throwable) viewModelThrowable.get();
                }
                if (viewModelIsLode != null) {
                    // read viewModel.isLode.get()
                    viewModelIsLodeGet = viewModelIsLode.get();
                }
            }
        }
        if ((dirtyFlags & 0xdeL) != 0) {
                // With a null view model this receives nulls, false and a page size of 0.
                RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLodeGet, viewModelThrowableGet, viewModelPageSize);
        }
        // 0xa0 is bits 5 and 7, so the listener is reapplied on a listener change or a full
        // invalidation; a null listener is passed through as is.
        if ((dirtyFlags & 0xa0L) != 0) {
                this.superText.setOnClickListener(clickListener);
                this.tvCount.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                // viewModelLoadingGet stays false when the view model or its loading field is
                // null, which stops the refresh indicator.
                this.refreshLayout.setRefreshing(viewModelLoadingGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.throwable
        flag 2 (0x4L): viewModel.data
        flag 3 (0x8L): viewModel.loadData
        flag 4 (0x10L): viewModel.isLode
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
