/*
 * Maps the row's views into eleven slots and hands them to FamilyMemberBinding, which owns the
 * view fields and the member field. setFamilyMember stores the member, sets dirty bit 0 and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and writes the
 * avatar, name and number from the member. The views held only by id are stored but never written
 * here.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;

/**
 * Binds one family member row (add-team-member list) to a FamilyMemberInfo: avatar, name and
 * number.
 */
public class FamilyMemberBinding2 extends FamilyMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_select, 4);
        sViewsWithIds.put(R.id.iv_noble_level, 5);
        sViewsWithIds.put(R.id.iv_user_badge, 6);
        sViewsWithIds.put(R.id.iv_user_office_position, 7);
        sViewsWithIds.put(R.id.noble_head_wear, 8);
        sViewsWithIds.put(R.id.ll_info, 9);
        // Slots 4 to 10 are the views looked up by id alone. The root (0), avatar (1), name (2)
        // and info (3) views come from binding tags.
        sViewsWithIds.put(R.id.diver, 10);
    }

    public FamilyMemberBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FamilyMemberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow FamilyMemberBinding's parameter order, so slot 10 goes first
        // and slots 2 and 3 come last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Only the root and the three views that executeBindings writes have their tags cleared.
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        // The first pass runs with no member: the icon and name are null and the number defaults
        // to 0, so the info view shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed; bit 1 alone still passes the 0x3 check, so every view is
            // rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is accepted. Other ids return false, and a value that is not a
        // FamilyMemberInfo makes the cast throw.
        if (9 == variableId) {
            setFamilyMember((FamilyMemberInfo) variable);
            return true;
        }
        return false;
    }

    public void setFamilyMember(@Nullable FamilyMemberInfo familyMember) {
        // Writes the member field inherited from FamilyMemberBinding. A null member is allowed and
        // shows as the empty defaults.
        this.mFamilyMember = familyMember;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The member is read once into a local, so all three views in a pass come from the same
        // member even if the setter runs meanwhile.
        FamilyMemberInfo familyMember = mFamilyMember;
        String familyMemberIcon = null;
        String familyMemberName = null;
        long familyMemberErbanNo = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (familyMember != null) {
                familyMemberIcon = familyMember.getIcon();
                familyMemberName = familyMember.getName();
                familyMemberErbanNo = familyMember.getErbanNo();
            }
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, familyMemberIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, familyMemberName);
            // String.valueOf gives plain decimal digits, so 12345 becomes "12345". With a null
            // member the text is "0", not empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, String.valueOf(familyMemberErbanNo));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): familyMember
        flag 1 (0x2L): null
    flag mapping end*/
}
