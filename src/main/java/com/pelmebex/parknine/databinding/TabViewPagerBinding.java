/*
 * Resolves a TabLayout and a ViewPager from the fragment layout and hands them to
 * TabPagerBinding2; nothing is bound after that. The public constructor runs mapBindings over the
 * root using the id table built in the static block. The private constructor then casts the
 * returned slots into the superclass fields.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;

/**
 * Binding for fragment_room_contribute. The layout has no expressions; the tabs and the pager are
 * found by id.
 */
public class TabViewPagerBinding extends TabPagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns: slot 1 for the tabs and
     * slot 2 for the pager. Slot 0 holds the view whose tag the private constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public TabViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of that array, one more than the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.TabLayout) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after slot 0's tag is cleared, so the root tag ends up holding this binding.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
