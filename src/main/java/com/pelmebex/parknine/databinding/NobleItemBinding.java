/*
 * Concrete binding for a list item layout with no variables. The constructor maps twelve slots of
 * the inflated tree, passes eleven of them to NobleItemBaseBinding as typed views, and keeps the
 * root LinearLayout from slot 0. Since nothing is observed, the dirty flag only records whether
 * the single scheduled rebind has run. setVariable accepts any id without storing it.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;

public class NobleItemBinding extends NobleItemBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Gives each of the eleven view ids a slot from 1 to 11; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.noble_head_wear, 2);
        sViewsWithIds.put(R.id.iv_user_office_position, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_user_badge, 5);
        sViewsWithIds.put(R.id.iv_noble_level, 6);
        sViewsWithIds.put(R.id.tv_timestamp, 7);
        sViewsWithIds.put(R.id.tv_luckiest, 8);
        sViewsWithIds.put(R.id.tv_member_amount, 9);
        sViewsWithIds.put(R.id.tv_coin_name, 10);
        sViewsWithIds.put(R.id.diver, 11);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public NobleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    private NobleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The view from slot 11
        // comes first and the head view from slot 1 second, so moving an id changes which cast
        // runs on which view.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[11]
                , (com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1]
                , (android.support.v7.widget.AppCompatImageView) bindings[6]
                , (android.support.v7.widget.AppCompatImageView) bindings[5]
                , (android.support.v7.widget.AppCompatImageView) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // Slot 0 is the layout root. Its tag is cleared before setRootTag ties this binding to the
        // passed root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; with no variables, 0x1 is the only bit
            // this class sets.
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate, so clearing the flags is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * All bits are set at construction, so hasPendingBindings is true until the first
     * executeBindings clears it.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
