/*
 * Wires one click listener onto the close, password-toggle and clear views of a login form.
 * setClickListener stores the listener, sets dirty bit 0x1 under this object's lock and requests a
 * rebind. executeBindings takes and clears the bits and, if 0x1 or 0x2 is set, attaches the
 * current listener to all three views. The constructor fills a 13-slot view array, clears tags and
 * calls invalidateAll. The first pass therefore runs even with no listener set, leaving those
 * views with a null listener.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.ClearEditText;

public class LoginFormBindingImpl extends LoginFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps nine view ids to slots 4 through 12 of the array that mapBindings fills, matching the
     * indices cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.userinput, 5);
        sViewsWithIds.put(R.id.passwordinput, 6);
        sViewsWithIds.put(R.id.loginRememberSwitch, 7);
        sViewsWithIds.put(R.id.toPhoneLogin, 8);
        sViewsWithIds.put(R.id.toRegister, 9);
        sViewsWithIds.put(R.id.togglePwdBtn, 10);
        sViewsWithIds.put(R.id.deleteBtn, 11);
        sViewsWithIds.put(R.id.serviceSettingBtn, 12);
    }

    /**
     * Slot 0, the ConstraintLayout root; only its tag is cleared here.
     */
    private @NonNull
    final ConstraintLayout rootLayout;

    // ----------------------------------------
    public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginFormBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[6], (ClearEditText) bindings[5], (ImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[9], (CheckBox) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[8]);
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordToggle.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);

        // Sets bit 0x2, so the first executeBindings runs even if setClickListener is never
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Id 3 is the only one accepted, and notifyPropertyChanged reports the same id. Any other
        // id returns false with nothing stored, and a value that is not a listener throws
        // ClassCastException.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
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
        // Snapshot and clear under the lock, so a listener set during a pass leaves a bit that
        // causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // All three views receive the same listener, so it must tell them apart by the view it
            // is given; a null listener clears their handlers.
            this.closeButton.setOnClickListener(clickListener);
            this.passwordToggle.setOnClickListener(clickListener);
            this.clearButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
