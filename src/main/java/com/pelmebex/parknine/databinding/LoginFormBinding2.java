/*
 * Sets a single OnClickListener variable on two action text views in a constraint-layout login
 * form; LoginFormBaseBinding supplies the form's other views. setClickListener stores the
 * listener, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes a copy of the flags and clears them under the lock, then reapplies the listener to both
 * views if either bit was set. setVariable is the generic entry point and passes id 3 on to
 * setClickListener.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class LoginFormBinding2 extends LoginFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo uses a named R id; the remaining entries are raw numeric ids, and each
        // still maps to a fixed slot from 3 to 8.
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(2131296649, 4);
        sViewsWithIds.put(2131297686, 5);
        sViewsWithIds.put(2131297903, 6);
        sViewsWithIds.put(2131296863, 7);
        sViewsWithIds.put(2131297831, 8);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // status
    private long dirtyFlags = -1;

    public LoginFormBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 and 2 have no id entry and are found through the layout's
        // binding tags, and 3 to 8 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.pelmebex.parknine.ui.widget.ClearEditText) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two tagged views get their binding tags cleared once mapping has used them.
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies the listener to both views, even a null one when
        // no setter has been called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The lock makes this flag write and executeBindings' read-and-reset happen as separate
        // whole steps.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 3 is the same id setVariable accepts for this listener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing in one locked step means a change that arrives during the pass sets
        // fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers both the setter bit and the invalidate bit; after construction the flags are
        // 0x2, and 0x2 & 0x3 is non-zero, so both views get the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstActionText.setOnClickListener(clickListener);
            this.secondActionText.setOnClickListener(clickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
