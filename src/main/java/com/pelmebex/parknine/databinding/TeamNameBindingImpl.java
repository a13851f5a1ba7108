/*
 * Concrete binding for the team name layout: it maps a 3-slot view array with the
 * CoordinatorLayout root at slot 0, the title bar at 1 and the name field at 2. It then clears the
 * root's tag and stores this binding on it. With no variables, invalidateAll only marks bit 0x1
 * and requests a rebind, and executeBindings just clears the bits.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.TitleBar;

public class TeamNameBindingImpl extends TeamNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_content_team_name, 2);
    }

    // ----------------------------------------
    public TeamNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // 3 is the slot count; the ids in sViewsWithIds fill slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TeamNameBindingImpl(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (CoordinatorLayout) bindings[0], (TitleBar) bindings[1]);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Treats any id as handled without storing it, so no variable reaches the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
