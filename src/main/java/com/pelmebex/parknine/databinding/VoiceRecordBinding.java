/*
 * Finds the nine named views of the voice-recording layout by id and hands them to
 * VoiceRecordBaseBinding; there are no variables or observables to bind. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings only clears the flags. As a result
 * hasPendingBindings becomes false after the first pass, and binding never changes anything on
 * screen.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class VoiceRecordBinding extends VoiceRecordBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot from 1 to 9, and the private constructor casts each slot to
        // the type the base expects, so moving an entry here means the matching cast has to move
        // too.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.ll_record, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.fl_record, 4);
        sViewsWithIds.put(R.id.iv_record, 5);
        sViewsWithIds.put(R.id.iv_record_save, 6);
        sViewsWithIds.put(R.id.iv_try_listen, 7);
        sViewsWithIds.put(R.id.iv_retry_record, 8);
        sViewsWithIds.put(R.id.tv_chronometer, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // status
    private long dirtyFlags = -1;

    public VoiceRecordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VoiceRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Chronometer) bindings[9]
                , (android.widget.TextView) bindings[3]
        );
        // The root is a RelativeLayout; a different root type in the layout would throw
        // ClassCastException at this cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, which keeps hasPendingBindings true until the first pass clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags.
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
