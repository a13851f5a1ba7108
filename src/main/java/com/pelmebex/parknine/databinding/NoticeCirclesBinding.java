/*
 * Drives the visibility of a notice layout from one nullable Boolean. When the value is true, the
 * first, second and inner containers are VISIBLE and the six split circles are GONE; when it is
 * false or null, the reverse holds. setShowNotice (or setVariable with id 18) stores the value,
 * raises dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the mask,
 * unboxes the value once and writes all nine visibilities in one batch. The constructor forces a
 * first pass with bit 0x2, so the false layout (circles shown, containers gone) appears before any
 * value is set.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class NoticeCirclesBinding extends NoticeCirclesBaseBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views only need ids, so the map places them in slots 10 to 16; mapBindings fills
        // slots 0 to 9 from binding tags.
        sViewsWithIds.put(R.id.tv_notice_title, 10);
        sViewsWithIds.put(R.id.iv_circle_cover_1, 11);
        sViewsWithIds.put(R.id.iv4, 12);
        sViewsWithIds.put(R.id.iv_circle_cover_2, 13);
        sViewsWithIds.put(R.id.iv5, 14);
        sViewsWithIds.put(R.id.iv_circle_cover_3, 15);
        sViewsWithIds.put(R.id.iv6, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout innerContainer;

    public NoticeCirclesBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array: slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NoticeCirclesBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes fifteen views in its own order. Slots 0 and 7 are not passed
        // and are kept as private fields below.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // The tags of the tag-mapped views are cleared once they have been resolved; the slots 10
        // to 16 views from the id map are left alone.
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.splitCircle1.setTag(null);
        this.splitCircle2.setTag(null);
        this.splitCircle3.setTag(null);
        this.splitCircle4.setTag(null);
        this.splitCircle5.setTag(null);
        this.splitCircle6.setTag(null);
        // The root (slot 0) and the inner container (slot 7) are kept privately because only this
        // class changes them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerContainer = (android.widget.FrameLayout) bindings[7];
        this.innerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which replaces any pending bits and the all-ones starting value;
                // 0x2 passes the 0x3 test, so all nine visibilities are rewritten.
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
        // Id 18 is the only variable accepted; the cast to Boolean throws on a wrong type, and
        // every other id returns false without changing state.
        if (18 == variableId) {
            setShowNotice((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowNotice(@Nullable java.lang.Boolean ShowNotice) {
        // The field is set before bit 0x1 is raised under the lock; observers of id 18 are
        // notified, and the views change only on the next executeBindings pass.
        this.mShowNotice = ShowNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The Boolean is read once into a local, so the whole batch uses one value even if the
        // setter runs at the same time.
        java.lang.Boolean showNotice = mShowNotice;
        boolean showNoticeUnboxed = false;
        int showNoticeViewVISIBLEViewGONE = 0;
        int showNoticeViewGONEViewVISIBLE = 0;

        // safeUnbox turns null into false, so null and false give the same result: containers
        // GONE, circles VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read showNotice
            showNoticeUnboxed = android.databinding.ViewDataBinding.safeUnbox(showNotice);

            if((dirtyFlags & 0x3L) != 0) {
                if(showNoticeUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                    // read showNotice ? View.VISIBLE : View.GONE
                    showNoticeViewVISIBLEViewGONE = ((showNoticeUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read showNotice ? View.GONE : View.VISIBLE
                    showNoticeViewGONEViewVISIBLE = ((showNoticeUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The two containers and the inner container share one value and the six circles get
            // its opposite; for example, true gives VISIBLE to the three containers and GONE to
            // every circle.
            this.firstContainer.setVisibility(showNoticeViewVISIBLEViewGONE);
            this.secondContainer.setVisibility(showNoticeViewVISIBLEViewGONE);
            this.splitCircle1.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.splitCircle2.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.splitCircle3.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.splitCircle4.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.splitCircle5.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.splitCircle6.setVisibility(showNoticeViewGONEViewVISIBLE);
            this.innerContainer.setVisibility(showNoticeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): showNotice
        flag 1 (0x2L): null
        flag 2 (0x4L): showNotice is false
        flag 3 (0x8L): showNotice is true
        flag 4 (0x10L): showNotice is false
        flag 5 (0x20L): showNotice is true
    flag mapping end*/
}
