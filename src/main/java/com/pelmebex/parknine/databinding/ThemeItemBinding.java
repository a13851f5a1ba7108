/*
 * Binds a BgInfo background item to a row that has a round avatar, a name and a description text.
 * setBgInfo stores the item and sets bit 0x1, and invalidateAll sets 0x2. When either bit is set,
 * executeBindings loads the icon into the avatar and passes the label type to the description
 * view. It also writes either the close-theme string or the item's name into the name text,
 * depending on whether the item is in use. Bits 0x4 and 0x8 are only set on the local flag copy
 * during a pass, to record which branch of that choice was taken.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class ThemeItemBinding extends AvatarBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id: slot 0 is the root and slots 1 to 3 come from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // status
    private long dirtyFlags = -1;

    public ThemeItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setBgInfo(@Nullable com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo) {
        this.bgInfo = bgInfo;
        synchronized (this) {
            // Bit 0x1 lies inside mask 0x3, so any new item, including null, rebinds all three
            // views.
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the id setVariable routes to setBgInfo.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = this.bgInfo;
        String bgInfoName = null;
        int bgInfoLabelType = 0;
        java.lang.String bgInfoIcon = null;
        // Stays false when bgInfo is null, so the name branch is taken; bgInfoName is then null as
        // well, and the name text is set from null.
        boolean bgInfoUsedJavaLangBooleanFalseBooleanTrue = false;
        java.lang.String stringUseUsingClose = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (bgInfo != null) {
                // read bgInfo.labelType
                bgInfoLabelType = bgInfo.getLabelType();
                // read bgInfo.icon
                bgInfoIcon = bgInfo.getIcon();
                // read bgInfo.used
                bgInfoUsedJavaLangBooleanFalseBooleanTrue = bgInfo.isUsed();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Records the branch on the local copy: an item in use sets 0x8 and one not in use
                // sets 0x4, and only 0x4 causes the name to be read below, so getName is skipped
                // for an item in use.
                if (bgInfoUsedJavaLangBooleanFalseBooleanTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if (bgInfo != null) {
                // read bgInfo.name
                bgInfoName = bgInfo.getName();
            }
        }
        // For example, used true shows R.string.close_theme from nameText's resources, while used
        // false with name "Blue" shows "Blue".
        if ((dirtyFlags & 0x3L) != 0) {

                // read bgInfo.used ? @string/close_theme : bgInfo.name
                stringUseUsingClose = ((bgInfoUsedJavaLangBooleanFalseBooleanTrue) ? (nameText.getResources().getString(R.string.close_theme)) : bgInfoName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are updated together whenever 0x1 or 0x2 is set, even when only one
            // property of the item changed.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, bgInfoIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringUseUsingClose);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setLimiteType(this.descText, bgInfoLabelType);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bgInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): bgInfo.used ? @string/close_theme : bgInfo.name == FALSE
        flag 3 (0x8L): bgInfo.used ? @string/close_theme : bgInfo.name == TRUE
    flag mapping end*/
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
public void invalidateAll() {
        synchronized(this) {
        // 0x2 falls inside mask 0x3, so the constructor's call makes the first pass bind every
        // view.
        dirtyFlags = 0x2L;
        }
                requestRebind();
        }

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than 1 returns false and leaves the item unchanged.
            if (1 == variableId) {
            setBgInfo((com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

}
