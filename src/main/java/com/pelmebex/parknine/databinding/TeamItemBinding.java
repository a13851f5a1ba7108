/*
 * Fills a team row from a TeamInfo in three steps: setTeamInfo stores the object and sets a dirty
 * flag, requestRebind schedules executeBindings, and executeBindings copies the icon and name into
 * the image and text views. mDirtyFlags is the state these steps share. Each read and write of it
 * in these methods happens under synchronized(this), so a setter on one thread and a rebind on
 * another cannot lose a flag.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;

/**
 * Binds one team row to a TeamInfo: the team icon and name.
 */
public class TeamItemBinding extends TeamInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no expression, so it only needs slot 3 to fill the superclass
        // field.
        sViewsWithIds.put(R.id.divider, 3);
    }

    public TeamItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots, matching the casts below: 0 is the container, 1 the icon, 2
        // the name and 3 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TeamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets flag 1 so the first executeBindings runs even before any TeamInfo is set, passing
        // nulls to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending teamInfo flag. This is harmless,
            // because either bit passes the 0x3 mask and the next rebind still reads the current
            // teamInfo.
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
        // Only id 13 is accepted, the same id setTeamInfo passes to notifyPropertyChanged. Any
        // other id returns false, so the caller knows the variable was not handled.
        if (13 == variableId) {
            setTeamInfo((TeamInfo) variable);
            return true;
        }
        return false;
    }

    public void setTeamInfo(@Nullable TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // The rebind is requested only after the flag is set, so the scheduled executeBindings
        // sees the new value.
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
            // The flags are read and reset in one locked step. A setTeamInfo that arrives during
            // binding therefore raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamInfo teamInfo = this.teamInfo;
        String teamInfoIcon = null;
        String teamInfoName = null;

        // 0x3 covers both flags, so either a new TeamInfo or a full invalidate leads here. For
        // example, right after the constructor the flags are 0x2, 0x2 & 0x3 = 2, and the views get
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null teamInfo both strings stay null and are still passed to the two adapters
            // below.
            if (teamInfo != null) {
                teamInfoIcon = teamInfo.getIcon();
                teamInfoName = teamInfo.getName();
            }
            com.pelmebex.parknine.bindadapter.ViewAdapter.setRoundUrl(this.iconImage, teamInfoIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, teamInfoName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
