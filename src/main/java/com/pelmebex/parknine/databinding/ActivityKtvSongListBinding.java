/*
 * Binds a song-list screen's views to a KtvRoomMusicViewModel and a click listener. Setters and
 * observable callbacks set bits in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits and pushes only the affected values to the views. The title shows a
 * selected count, the RecyclerView gets list data, load state, error and page size through
 * RvAdapter.bindRvData, and the refresh spinner follows the loading flag. Bits 0x1 to 0x20 belong
 * to the six observable slots, 0x40 to the listener, 0x80 to the view model and 0x100 to a full
 * refresh, and every view-update mask includes 0x100.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.RvAdapter;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * Keeps the root layout and title view itself; the button, list, refresh layout and text view are
 * handed to the parent class through the super constructor.
 */
public class ActivityKtvSongListBinding extends com.pelmebex.parknine.databinding.KtvRefreshListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    // values
    private long dirtyFlags = -1L;

    public ActivityKtvSongListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-slot array; with both lookup tables
        // null, each index is found through the views' layout binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKtvSongListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange;
        // bindings[0] is the root and bindings[2] the title, both kept in this class.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[3]
            );
        // Each bound view's layout tag is cleared once it has been found, and setRootTag then
        // links this binding to the root view.
        this.moreButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.superText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; views keep their layout values until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is in every mask checked in executeBindings, so
                // any partial bits already pending are covered by it.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x100 from invalidateAll, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 16 are the ones the two setters pass to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.pelmebex.parknine.avroom.ktv.KtvRoomMusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x40 only reaches the 0x140 mask, so a new listener rewires the two clickable
            // views without rereading view model data.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelmebex.parknine.avroom.ktv.KtvRoomMusicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 appears in the title, loading and list masks, so swapping the view model
            // re-registers all six observables and refreshes all three groups.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 count, 1
        // loading, 2 throwable, 3 data, 4 loadData, 5 isLode; returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onSelectCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onLoadingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onThrowableChanged((android.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
            case 3 :
                return onMusicListChanged((android.databinding.ObservableArrayList<MusicInfo>) object, fieldId);
            case 4 :
                return onMusicLoadListChanged((android.databinding.ObservableArrayList<MusicInfo>) object, fieldId);
            case 5 :
                return onEmptyFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSelectCountChanged(android.databinding.ObservableInt ViewModelUserChooseCount, int fieldId) {
        // fieldId 0 is the whole-object change notice; each handler sets only its own bit, so for
        // example a new count sets 0x1 and only the title is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThrowableChanged(android.databinding.ObservableField<java.lang.Throwable> ViewModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * List edits also arrive with fieldId 0, setting 0x8 so bindRvData runs again with the current
     * lists.
     */
    private boolean onMusicListChanged(android.databinding.ObservableArrayList<MusicInfo> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMusicLoadListChanged(android.databinding.ObservableArrayList<MusicInfo> ViewModelLoadData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyFlagChanged(android.databinding.ObservableBoolean ViewModelIsLode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelUserChooseCountGet = 0;
        java.lang.String viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelectViewTitleViewResourcesGetStringRightParenthesis = null;
        java.lang.String viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelect = null;
        android.content.res.Resources titleViewResources = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelLoadingGet = false;
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        java.lang.Throwable viewModelThrowableGet = null;
        int viewModelPageSize = 0;
        android.databinding.ObservableArrayList<MusicInfo> viewModelLoadData = null;
        java.lang.String viewModelUserChooseCountViewTitleViewResourcesGetString = null;
        android.databinding.ObservableBoolean viewModelIsLode = null;
        boolean viewModelIsLodeGet = false;
        android.databinding.ObservableInt viewModelUserChooseCount = null;
        com.pelmebex.parknine.avroom.ktv.KtvRoomMusicViewModel viewModel = mViewModel;
        android.databinding.ObservableArrayList<MusicInfo> viewModelData = null;
        android.databinding.ObservableBoolean viewModelLoading = null;

        // 0x181 is a full refresh, a view model swap or a count change.
        if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.userChooseCount
                    viewModelUserChooseCount = viewModel.userChooseCount;
                }
                // Points slot 0 at the current view model's count so later changes reach
                // onSelectCountChanged; with a null view model the slot is registered to null and
                // the count stays 0.
                updateRegistration(0, viewModelUserChooseCount);


                if (viewModelUserChooseCount != null) {
                    // read viewModel.userChooseCount.get()
                    viewModelUserChooseCountGet = viewModelUserChooseCount.get();
                }
                // read titleView.getResources()
                titleViewResources = titleView.getResources();
                // read titleView.getResources().getString(R.string.already_select)
                viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelect = titleViewResources.getString(R.string.already_select);
                // read (titleView.getResources().getString(R.string.already_select)) + (viewModel.userChooseCount.get())
                viewModelUserChooseCountViewTitleViewResourcesGetString = (viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelect) + (viewModelUserChooseCountGet);
                // read titleView.getResources().getString(R.string.right_parenthesis)
                viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelectViewTitleViewResourcesGetStringRightParenthesis = titleViewResources.getString(R.string.right_parenthesis);
                // read ((titleView.getResources().getString(R.string.already_select)) + (viewModel.userChooseCount.get())) + (titleView.getResources().getString(R.string.right_parenthesis))
                viewModelUserChooseCountViewTitleViewResourcesGetString = (viewModelUserChooseCountViewTitleViewResourcesGetString) + (viewModelUserChooseCountViewTitleViewResourcesGetStringAlreadySelectViewTitleViewResourcesGetStringRightParenthesis);
        }
        // 0x182 covers only the loading flag; a null view model leaves the spinner off.
        if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // 0x1bc joins the throwable, data, loadData and isLode bits with the full and view model
        // bits, so a change in any of the four list inputs reruns the whole list call.
        if ((dirtyFlags & 0x1bcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.throwable, data, loadData, isLode and pageSize
                    viewModelThrowable = viewModel.throwable;
                    viewModelData = viewModel.data;
                    viewModelLoadData = viewModel.loadData;
                    viewModelIsLode = viewModel.isLode;
                    // pageSize is a plain int with no slot, so a changed value is only picked up
                    // when some other bit in 0x1bc triggers this block.
                    viewModelPageSize = viewModel.pageSize;
                }
                updateRegistration(2, viewModelThrowable);
                updateRegistration(3, viewModelData);
                updateRegistration(4, viewModelLoadData);
                updateRegistration(5, viewModelIsLode);


                if (viewModelThrowable != null) {
                    // read viewModel.throwable.get()
                    viewModelThrowableGet = viewModelThrowable.get();
                }
                if (viewModelIsLode != null) {
                    // read viewModel.isLode.get()
                    viewModelIsLodeGet = viewModelIsLode.get();
                }
        }

        // 0x140 is a full refresh or a new listener; the button and the text view receive the same
        // listener object.
        if ((dirtyFlags & 0x140L) != 0) {

            this.moreButton.setOnClickListener(clickListener);
            this.superText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelUserChooseCountViewTitleViewResourcesGetString);
        }
        if ((dirtyFlags & 0x1bcL) != 0) {

            // All list inputs travel together; a null view model passes null lists, false, a null
            // throwable and page size 0.
            RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLodeGet, viewModelThrowableGet, viewModelPageSize);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.refreshLayout.setRefreshing(viewModelLoadingGet);
        }
    }
}
