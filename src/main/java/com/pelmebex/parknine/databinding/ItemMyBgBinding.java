/*
 * Binds a background-item card to a BgInfo: setBgInfo sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings reads the item's picture, name, status, label type and comeFrom and updates the
 * image, badge, icon and two text views. The status line is chosen in the same pass: status 1
 * gives a remaining-days text built from resources and expireDays, while any other status gives
 * R.string.guoqi or R.string.xiajia depending on isEnable. Bits above 0x2 are set only on the
 * local copy during a pass, where they select which of these branches runs.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class ItemMyBgBinding extends com.pelmebex.parknine.databinding.BackgroundItemBinding2  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids of untagged views mapped to slots 6 to 8 of the nine-slot array.
        sViewsWithIds.put(com.pelmebex.parknine.R.id.iv_dynaic, 6);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.tv_try_drive, 7);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.view_select, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView picView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView statusView;
    // values
    private long dirtyFlags = -1L;

    public ItemMyBgBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMyBgBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; picView, nameView and statusView at slots 1, 4 and 5 are kept
        // here, and the rest go to the parent.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.picView = (android.widget.ImageView) bindings[1];
        this.picView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[5];
        this.statusView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit, covered by the 0x3 mask in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the item, is accepted; other ids return false.
        if (1 == variableId) {
            setBgInfo((com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBgInfo(@Nullable com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo BgInfo) {
        this.mBgInfo = BgInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so an item set during the pass triggers another
            // pass.
            this.dirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = mBgInfo;
        java.lang.String bgInfoPic = null;
        java.lang.String bgInfoName = null;
        int bgInfoLabelType = 0;
        boolean bgInfoStatus1 = false;
        int iconVisibility = 0;
        java.lang.String offShelfString = null;
        java.lang.String statusText = null;

        // With a null item, status and comeFrom stay 0, so the icon shows and the status branch
        // selects the off-shelf text.
        if ((dirtyFlags & 0x3L) != 0) {
                int bgInfoStatus = 0;
                int bgInfoComeFrom = 0;

                if (bgInfo != null) {
                    // read bgInfo.pic
                    bgInfoPic = bgInfo.getPic();
                    // read bgInfo.name
                    bgInfoName = bgInfo.getName();
                    // read bgInfo.status
                    bgInfoStatus = bgInfo.getStatus();
                    // read bgInfo.labelType
                    bgInfoLabelType = bgInfo.getLabelType();
                    // read bgInfo.comeFrom
                    bgInfoComeFrom = bgInfo.getComeFrom();
                }


                // read bgInfo.status == 1
                bgInfoStatus1 = (bgInfoStatus) == (1);
                // read bgInfo.comeFrom == 1
                boolean bgInfoComeFrom1 = (bgInfoComeFrom) == (1);
                // Bit 0x20 selects the remaining-days text and 0x10 the expired or removed text;
                // these bits live only in the local copy and steer the two blocks below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bgInfoStatus1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bgInfoComeFrom1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                        // read bgInfo.comeFrom == 1 ? View.GONE : View.VISIBLE
                        iconVisibility = ((bgInfoComeFrom1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x10L) != 0) {


                // read bgInfo.isEnable() == 1
                boolean bgInfoEnabled = (bgInfo != null ? bgInfo.isEnable() : 0) == 1;


                if ((dirtyFlags & 0x10L) != 0) {
                    if(bgInfoEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read statusView.getResources().getString(enabled ? R.string.guoqi : R.string.xiajia)
                offShelfString = statusView.getResources().getString(bgInfoEnabled ? R.string.guoqi : R.string.xiajia);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                int bgInfoExpireDays = 0;

                if (bgInfo != null) {
                    // read bgInfo.expireDays
                    bgInfoExpireDays = bgInfo.getExpireDays();
                }


                // read (statusView.getResources().getString(R.string.surplus)) + (bgInfo.expireDays)
                statusText = statusView.getResources().getString(R.string.surplus) + bgInfoExpireDays;
                // read ... + (statusView.getResources().getString(R.string.day))
                statusText = statusText + statusView.getResources().getString(R.string.day);
        }
        // For status 1, statusText keeps the days text built above.
        if ((dirtyFlags & 0x3L) != 0) {
                // status other than 1 shows the expired / removed text
                if (!bgInfoStatus1) {
                    statusText = offShelfString;
                }
        }
        else {
                statusText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(iconVisibility);
            // setLimiteType receives the raw labelType, which is 0 for a null item.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setLimiteType(this.badge, bgInfoLabelType);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.picView, bgInfoPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, bgInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusText);
        }
    }
}
