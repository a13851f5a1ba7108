/*
 * Attaches one click listener to a button and a container in a member list layout.
 * setClickListener writes mClickListener, sets bit 0x1 under this object's lock and asks for a
 * rebind. executeBindings snapshots and clears the bits and, when 0x1 or 0x2 is set, passes the
 * listener to both views. The constructor maps an 8-slot view array, clears tags on the root and
 * the two clickable views, and starts with invalidateAll so the first pass runs.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListBindingImpl extends MemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five ids are mapped to slots 3 to 7, and the casts in the private constructor use these same
     * indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_member_count, 4);
        sViewsWithIds.put(R.id.srl_member_list, 5);
        sViewsWithIds.put(R.id.rv_member, 6);
        sViewsWithIds.put(R.id.diver, 7);
    }

    private @NonNull
    final LinearLayout rootLayout;

    // ----------------------------------------
    public MemberListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // 8 is the slot count; the highest index cast in the private constructor is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MemberListBindingImpl(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (View) bindings[7], (LinearLayout) bindings[1], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5], (TitleBar) bindings[3], (TextView) bindings[4]);
        this.button.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and replaces any pending 0x1, which is harmless since the
            // 0x3 test in executeBindings catches either bit.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is applied; any other id returns false with nothing stored.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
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
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so a listener set during the pass
        // leaves a bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same listener, which must check the view it receives; null
            // removes their handlers.
            this.button.setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
