/*
 * Concrete binding for a KTV menu layout with no bound variables. The constructor maps the
 * inflated view tree into an eight-slot array, passes each slot to the base class as a typed view,
 * and then schedules one rebind. Because nothing is observed or set, the dirty-flag field only
 * tracks whether that first executeBindings pass has run.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;

public class KtvMenuBinding extends KtvMenuBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the ids use slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_menu, 1);
        sViewsWithIds.put(R.id.tv_theme, 2);
        sViewsWithIds.put(R.id.tv_audio, 3);
        sViewsWithIds.put(R.id.tv_ktv, 4);
        sViewsWithIds.put(R.id.tv_surplus_gift, 5);
        sViewsWithIds.put(R.id.tv_gift_value, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public KtvMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private KtvMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observables are registered. Slot order here follows
        // the base constructor's parameters, not index order; for example, the RecyclerView from
        // slot 7 is the third view argument.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag the layout gave the root frame before setRootTag attaches this binding to
        // the root view.
        this.menuFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so the pass only resets the flags, which makes
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
