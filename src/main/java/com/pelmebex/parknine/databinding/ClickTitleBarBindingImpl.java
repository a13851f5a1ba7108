/*
 * Binds a form layout with a title bar, two inputs and labels to a single click-listener variable,
 * which it attaches to two label views and an icon view. setClickListener sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings applies the listener when
 * either bit is set. The other views are only located by id and receive no bound value.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class ClickTitleBarBindingImpl extends EditFormBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-located views take slots 4 to 7; slot 0 is the root and slots 1 to 3 are the tag-located
     * views cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.second_input, 5);
        sViewsWithIds.put(R.id.first_input, 6);
        sViewsWithIds.put(R.id.second_label, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ClickTitleBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size: the root plus seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ClickTitleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.pelmebex.parknine.ui.widget.ClearEditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (com.pelmebex.parknine.ui.widget.ClearEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.pelmebex.parknine.base.TitleBar) bindings[4]
            );
        // Resets to null the tags on the three tag-located views and the root.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the listener is applied even while still null.
        invalidateAll();
    }

    /**
     * Sets only 0x2, which the 0x3 mask in executeBindings covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is the only variable handled; any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Overrides the superclass setter so the value also sets bit 0x1 and triggers a rebind; null
     * removes the listener from the three views on the next pass.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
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

    /**
     * Takes and clears the flags under the lock; mask 0x3 means a listener change or a full rebind
     * reapplies the same listener to all three views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.firstLabel.setOnClickListener(clickListener);
            this.secondLabel.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
