/*
 * Wraps a room banner layout: a background image, two animation views, a main container and a view
 * stub that can be inflated later. No variables are bound, so executeBindings clears the mask and,
 * once the stub has been inflated, runs that nested binding's pending work in the same pass. The
 * constructor wraps the stub in a ViewStubProxy and registers this binding as its container before
 * it requests the first rebind.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class RoomBannerBinding extends RoomBannerBaseBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child is found by id into slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.room_bg, 1);
        sViewsWithIds.put(R.id.svga_image_view_bg, 2);
        sViewsWithIds.put(R.id.svga_image_view, 3);
        sViewsWithIds.put(R.id.main_container, 4);
        sViewsWithIds.put(R.id.vs_room_offline, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RoomBannerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array: slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RoomBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub in slot 5 is wrapped in a ViewStubProxy, so the base class keeps one
        // reference through which the inflated view and its binding can be reached later.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering this binding as the container ties the stub's future binding to this one;
        // this happens before invalidateAll, so the first pass already has the proxy set up.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full invalidate.
                mDirtyFlags = 0x1L;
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
        // No variables are declared; every id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // No other views depend on the mask, so clearing it is the whole update for this layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        if (viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
