/*
 * Binds a level-up dialog to one Boolean. setChecked stores the value, sets bit 0 and requests a
 * rebind, and executeBindings then picks one of two visual variants. True selects the level-up
 * arrow and background drawables, an appColor subtitle and a color_999999 title; false or null
 * selects the charm drawables with pink_ff4362 on both texts. The constructor ends with
 * invalidateAll, so the first pass always applies a variant.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;

public class DialogLevelUpBinding2 extends DialogLevelUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The container and close image are found only by id, in slots 5 and 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mContainer;
    /**
     * The view in slot 2, whose background switches between the two variant drawables.
     */
    @NonNull
    private final View mBackgroundView;
    // bit 0: checked, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public DialogLevelUpBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root, slots 1 to 4 are views tagged for
        // binding, and slots 5 and 6 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLevelUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        // Clearing tags removes the markers mapBindings used to find these views.
        this.ivArrow.setTag(null);
        this.mContainer = (android.widget.RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mBackgroundView = (android.view.View) bindings[2];
        this.mBackgroundView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Sets bit 1 alone; the 0x3 mask in executeBindings covers it, so every bound view is
        // redrawn.
        synchronized (this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setChecked((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during the pass triggers
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable backgroundDrawableCompat = null;
        android.graphics.drawable.Drawable imageDrawableCompat = null;
        Boolean checked = this.checked;
        int subtitleTextColorColor = 0;
        int titleTextColorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns null into false, so an unset value shows the charm variant.
                    // For example, checked null gives safeChecked false, which selects
                    // bg_charm_level_up_light and the pink title.
                    boolean safeChecked = ViewDataBinding.safeUnbox(checked);

                    if(safeChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }

                    if(safeChecked) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }

                    // Each drawable and color is resolved with the context of the view that will
                    // show it.
                    imageDrawableCompat = android.support.v7.content.res.AppCompatResources.getDrawable(ivArrow.getContext(), safeChecked ? R.drawable.bg_level_up_light : R.drawable.bg_charm_level_up_light);
                    subtitleTextColorColor = safeChecked ? ViewDataBinding.getColorFromResource(subtitleText, R.color.appColor) : ViewDataBinding.getColorFromResource(subtitleText, R.color.pink_ff4362);
                    titleTextColorColor = safeChecked ? ViewDataBinding.getColorFromResource(titleText, R.color.color_999999) : ViewDataBinding.getColorFromResource(titleText, R.color.pink_ff4362);
                    backgroundDrawableCompat = safeChecked ? android.support.v7.content.res.AppCompatResources.getDrawable(mBackgroundView.getContext(), R.drawable.bg_level_up) : android.support.v7.content.res.AppCompatResources.getDrawable(mBackgroundView.getContext(), R.drawable.bg_charm_level_up);
        }
        // Same mask as the block above, so views are written only when their values were just
        // computed; the zero and null defaults are never applied on their own.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivArrow, imageDrawableCompat);
            ViewBindingAdapter.setBackground(this.mBackgroundView, backgroundDrawableCompat);
            this.titleText.setTextColor(titleTextColorColor);
            this.subtitleText.setTextColor(subtitleTextColorColor);
        }
    }
}
