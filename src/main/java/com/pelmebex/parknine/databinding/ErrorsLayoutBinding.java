/*
 * Binds the error report dialog layout by finding the confirm text view and the errors container.
 * Its one variable, a click listener, is set on the confirm view only. setClickListener marks a
 * dirty bit and asks for a rebind, and executeBindings then clears the bits under the lock and
 * applies the listener.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;

/**
 * Binding for dialog_ktv_commit_error: the click listener goes to the confirm button.
 */
public class ErrorsLayoutBinding extends ErrorsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is looked up by id, into slot 2. Slot 0 (the root) and slot 1 (the
        // confirm text) are filled by mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.ll_errors_container, 2);
    }
    // views
    @NonNull
    private final TextView mSureText;

    public ErrorsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the confirm text and 2 the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.mSureText = (TextView) bindings[1];
        this.mSureText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, so any pending bits give way to bit 1, which the 0x3 mask
            // in executeBindings still treats as a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is accepted. Any other id returns false, and a value that is not a
        // listener makes the cast throw.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setter running during
            // this pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either bit triggers the update. After construction the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the listener (null at first) is set; after setClickListener the flags are 0x1, and it
        // is set again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mSureText.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
