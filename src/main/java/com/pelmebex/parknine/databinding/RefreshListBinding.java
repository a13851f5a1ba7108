/*
 * Drives a swipe-to-refresh list inside a status layout from a BaseListViewModel. The refresh
 * spinner follows viewModel.loading, and the recycler view receives data, loadData, isLode,
 * throwable and pageSize through RvAdapter.bindRvData. setViewModel stores the model and sets bit
 * 0x20. executeBindings rereads the model's observables and registers each one in one of five
 * listener slots. onFieldChange turns a change in slot N into dirty bit 1<<N, so only the affected
 * half of the binding runs again. invalidateAll sets bit 0x40, which both halves treat as dirty.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RefreshListBinding extends ListRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id: slot 0 is the root and slots 1 and 2 are found through
        // binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.pelmebex.parknine.common.widget.StatusLayout statusLayout;
    // status
    private long dirtyFlags = -1;

    public RefreshListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, numbered 0 to 4, match the updateRegistration indexes used in
        // executeBindings.
        super(bindingComponent, root, 5
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
        );
        this.statusLayout = (com.pelmebex.parknine.common.widget.StatusLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the updateRegistration calls: 0 loading, 1 throwable, 2 isLode,
        // 3 data, 4 loadData; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeThrowable((android.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
            }
            case 2: {
                // Slot 2 holds viewModel.isLode, as registered in executeBindings, so its handler
                // sets bit 0x4, which feeds the list half.
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeDataList((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            }
            case 4: {
                return onChangeLoadList((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeRefreshing(android.databinding.ObservableBoolean RefreshingObservableBoolean, int fieldId) {
        // Only field id 0, a change to the observable as a whole, sets a dirty bit; returning true
        // makes the base class schedule a rebind, while other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThrowable(android.databinding.ObservableField<java.lang.Throwable> ThrowableObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(android.databinding.ObservableBoolean LoadingObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same rule applies to both lists: a change reported with field id 0 sets that list's bit,
     * here 0x8.
     */
    private boolean onChangeDataList(android.databinding.ObservableArrayList<java.lang.Object> DataListObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadList(android.databinding.ObservableArrayList<java.lang.Object> LoadListObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new model sets bit 0x20, which lies in both masks 0x61 and 0x7e, so the spinner and the
     * list are both rebound and all five slots are registered again against the new model's
     * observables.
     */
    public void setViewModel(@Nullable com.pelmebex.parknine.base.BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // 17 is the id that setVariable routes to this setter.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelmebex.parknine.base.BaseListViewModel viewModel = this.viewModel;
        // Locals start as null, false or 0, so a null viewModel binds an empty state: the spinner
        // is off and bindRvData gets null lists, false, null and page size 0.
        java.lang.Throwable viewModelThrowableGet = null;
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        boolean loadingViewModelGet = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelIsLodeGet = false;
        android.databinding.ObservableBoolean viewModelIsLode = null;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelData = null;
        int viewModelPageSizeGet = 0;
        int viewModelPageSize = 0;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelLoadData1 = null;

        // 0x7f is the union of all seven bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines loading (0x1), viewModel (0x20) and invalidate (0x40); a loading
            // change sets only 0x1, so this block runs while the 0x7e list block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.loading
                    viewModelLoading = viewModel != null ? viewModel.loading : null;
                    // Registering slot 0 again moves its listener onto the current model's loading
                    // field, or drops it when the model is null.
                    updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    loadingViewModelGet = viewModelLoading.get();
                }
            }
            // 0x7e is every bit except loading, so a change in any one list-side observable
            // rereads and rebinds all five list inputs together.
            if ((dirtyFlags & 0x7eL) != 0) {


                    // read viewModel.throwable
                    viewModelThrowable = viewModel != null ? viewModel.throwable : null;
                    // read viewModel.isLode
                    viewModelIsLode = viewModel != null ? viewModel.isLode : null;
                    // read viewModel.data
                    viewModelData = viewModel != null ? viewModel.data : null;
                    // read viewModel.pageSize
                    viewModelPageSize = viewModel != null ? viewModel.pageSize : 0;
                    // read viewModel.loadData
                    viewModelLoadData1 = viewModel != null ? viewModel.loadData : null;
                    updateRegistration(1, viewModelThrowable);
                    updateRegistration(2, viewModelIsLode);
                    updateRegistration(3, viewModelData);
                    updateRegistration(4, viewModelLoadData1);


                if (viewModelThrowable != null) {
                    // read viewModel.throwable.get()
                    viewModelThrowableGet = viewModelThrowable.get();
                }
                if (viewModelIsLode != null) {
                    // read viewModel.isLode.get()
                    viewModelIsLodeGet = viewModelIsLode.get();
                }
                // pageSize is a plain int that is never registered, so changing it alone sets no
                // bit; it is picked up only when some other list-side bit fires.
                viewModelPageSizeGet = viewModelPageSize;
            }
        }
        if ((dirtyFlags & 0x7eL) != 0) {

            // Shares the 0x7e mask with the reads above, so it always receives values read during
            // this same pass.
            com.pelmebex.parknine.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData1, viewModelIsLodeGet, viewModelThrowableGet, viewModelPageSizeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs under the same mask as the loading read, so the spinner state comes from this
            // pass.
            this.refreshLayout.setRefreshing(loadingViewModelGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.throwable
        flag 2 (0x4L): viewModel.isLode
        flag 3 (0x8L): viewModel.data
        flag 4 (0x10L): viewModel.loadData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
@Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (dirtyFlags != 0) {
        return true;
        }
        }
        return false;
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        // Only this method and setViewModel set bits outside the five observable slots; 0x40 falls
        // inside both masks and forces a full rebind.
        dirtyFlags = 0x40L;
        }
                requestRebind();
        }

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id leaves variableSet false, so the caller learns the variable does not
            // belong to this layout.
            if (17 == variableId) {
            setViewModel((com.pelmebex.parknine.base.BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

}
