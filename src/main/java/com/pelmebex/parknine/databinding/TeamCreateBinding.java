/*
 * Binds one click listener to the active parts of a team creation form: the confirm button, three
 * panels and a switch. setClickListener (or setVariable with id 3) stores the listener, raises bit
 * 0x1 and requests a rebind. executeBindings then attaches the listener to those five views in one
 * batch. The constructor resolves fourteen views from the inflated hierarchy, passes them all to
 * the base class (the root included) and forces an initial pass with bit 0x2.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class TeamCreateBinding extends TeamCreateBaseBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These eight views only need ids and take slots 6 to 13; slots 0 to 5 are filled from
        // binding tags.
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.iv_team_icon, 7);
        sViewsWithIds.put(R.id.iv_team_icon_more, 8);
        sViewsWithIds.put(R.id.et_team_name, 9);
        sViewsWithIds.put(R.id.iv_select_member_1, 10);
        sViewsWithIds.put(R.id.iv_select_member_2, 11);
        sViewsWithIds.put(R.id.iv_select_member_3, 12);
        sViewsWithIds.put(R.id.tv_select_member, 13);
    }

    public TeamCreateBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array: slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TeamCreateBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot goes to the base class, root (slot 0) included, in its parameter order; for
        // example, the switch panel is slot 1 but the eleventh argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[10]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[11]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.pelmebex.xchat_android_library.widget.IOSSwitchView) bindings[3]
            , (com.pelmebex.parknine.base.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // Only the six tag-mapped views (slots 0 to 5) have their tags cleared; the id-mapped
        // views keep theirs.
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        this.memberPanel.setTag(null);
        this.iconPanel.setTag(null);
        this.switchPanel.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which replaces the all-ones starting value, so the first pass
                // attaches the listener, even if it is null, to all five clickable views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; a wrong type throws ClassCastException, and any
        // other id returns false.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored, then bit 0x1 is raised under the lock, observers of id 3 are
     * notified and a rebind is requested; the views change on the next pass.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so a listener set during the pass
            // triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Bits 0x1 and 0x2 both pass the 0x3 test, and all five views always get the same
        // listener. The name field, images and title bar are not given one here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
            this.memberPanel.setOnClickListener(clickListener);
            this.iconPanel.setOnClickListener(clickListener);
            this.switchPanel.setOnClickListener(clickListener);
            this.switchView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
