/*
 * Binds a BgInfo entry to a list item: the picture, name and price come from the model, the label
 * icon is shown or hidden by label type, and the raw label type goes to a text view. The
 * constructor gathers the views into a slot array, passes four up to BackgroundItemBinding, keeps
 * the rest, then calls invalidateAll so the first pass binds everything. setBgInfo and setVariable
 * record changes as bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and works out each value in steps, each run only when an earlier step
 * set the bit it needs, before writing all views at once.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.DMTextView;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;

public class BgInfoItemBinding extends BackgroundItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts three view ids in slots 6 to 8 of the array that mapBindings fills; slots 0 to 5 hold
     * views found through their binding tags, which is why nine slots are requested.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 6);
        sViewsWithIds.put(R.id.tv_try_drive, 7);
        sViewsWithIds.put(R.id.view_select, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final ImageView mPicView;
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final ImageView mLabelView;
    @NonNull
    private final DMTextView mPriceView;

    public BgInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the nine views by slot, so the
        // private constructor can cast each one by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BgInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 6 (rl_root) as a support CardView, slot 7 (tv_try_drive) as an ImageView,
        // slot 5 as a TextView and slot 8 (view_select) as a View; each cast must match the
        // layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view,
        // leaving the tag free for other use.
        this.mRoot.setTag(null);
        this.mPicView = (android.widget.ImageView) bindings[1];
        this.mPicView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[2];
        this.mNameView.setTag(null);
        this.mLabelView = (android.widget.ImageView) bindings[3];
        this.mLabelView.setTag(null);
        this.mPriceView = (com.pelmebex.parknine.ui.widget.DMTextView) bindings[4];
        this.mPriceView.setTag(null);
        this.bgNameText.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Must stay last, after every view field is assigned, because it schedules the first
        // executeBindings, which writes into those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x2 alone passes every 0x3 test in executeBindings, so
            // a pending bgInfo bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; right after construction this is true, since
            // invalidateAll leaves 0x2 set until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the bgInfo variable id here. Other ids return false so the caller knows the value
        // was not taken, and an object that is not a BgInfo fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setBgInfo((BgInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBgInfo(@Nullable BgInfo BgInfo) {
        // Stored before the bit is raised, so the executeBindings that sees 0x1 also sees this
        // object.
        this.bgInfo = BgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared inside the lock, so a setter that runs during this pass
        // raises fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bgInfoPic = null;
        java.lang.String bgInfoName = null;
        boolean bgInfoLabelTypeIsTypeLimit = false;
        boolean bgInfoLabelTypeIsTypeNoLimit = false;
        boolean bgInfoLabelTypeIsTypeNoLimitOrLimit = false;
        java.lang.String bgInfoPriceJavaLangObjectNullBgInfoPrice = null;
        java.lang.String bgInfoPriceText = null;
        int bgInfoLabelTypeVisible = 0;
        int bgInfoLabelType = 0;
        com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = this.bgInfo;
        boolean bgInfoLabelTypeIsTypeExperience = false;
        boolean bgInfoLabelTypeIsTypeExperienceBgInfoLabelTypeIsTypeLimitBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanFalseBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanTrueBgInfoLabelTypeIsTypeNoLimit = false;

        // 0x3 means bgInfo changed or a full refresh. With bgInfo null the getters are skipped and
        // labelType stays 0, so a null model is shown as label type 0 with a null picture and
        // name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bgInfo != null) {
                    // read bgInfo.pic
                    bgInfoPic = bgInfo.getPic();
                    // read bgInfo.name
                    bgInfoName = bgInfo.getName();
                    // read bgInfo.labelType
                    bgInfoLabelType = bgInfo.getLabelType();
                }


                // read bgInfo.labelType == 0
                bgInfoLabelTypeIsTypeNoLimit = (bgInfoLabelType) == (0);
            // Bits added to the local dirtyFlags only steer the rest of this pass, since the field
            // was already cleared; 0x40 asks for the labelType == 1 test below when the type is
            // not 0.
            if((dirtyFlags & 0x3L) != 0) {
                if(bgInfoLabelTypeIsTypeNoLimit) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Runs only when labelType is not 0, so for type 0 the limit flag keeps its false default;
        // the OR below is still true from its first operand.
        if ((dirtyFlags & 0x40L) != 0) {



                // read bgInfo.labelType == 1
                bgInfoLabelTypeIsTypeLimit = (bgInfoLabelType) == (1);
        }
        if((dirtyFlags & 0x3L) != 0) {

                // read (bgInfo.labelType == 0) ? true : bgInfo.labelType == 1
                bgInfoLabelTypeIsTypeNoLimitOrLimit = ((bgInfoLabelTypeIsTypeNoLimit) ? (true) : (bgInfoLabelTypeIsTypeLimit));
            if(bgInfoLabelTypeIsTypeNoLimitOrLimit) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Reached only when labelType is neither 0 nor 1 (bit 0x100).
        if ((dirtyFlags & 0x100L) != 0) {



                // read bgInfo.labelType == 2
                bgInfoLabelTypeIsTypeExperience = (bgInfoLabelType) == (2);
        }
        // The long-named flag ends up true exactly for labelType 0, 1 or 2. For type 2: the ==1
        // test fails and 0x100 is set, ==2 passes, so the label is VISIBLE and 0x8 requests the
        // price. For type 5: all three tests fail, 0x4 and 0x10 are set, the label is GONE and the
        // price text stays null.
        if((dirtyFlags & 0x3L) != 0) {

                // read (bgInfo.labelType == 0 || bgInfo.labelType == 1) ? true : bgInfo.labelType == 2
                bgInfoLabelTypeIsTypeExperienceBgInfoLabelTypeIsTypeLimitBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanFalseBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanTrueBgInfoLabelTypeIsTypeNoLimit = ((bgInfoLabelTypeIsTypeNoLimitOrLimit) ? (true) : (bgInfoLabelTypeIsTypeExperience));
            if(bgInfoLabelTypeIsTypeExperienceBgInfoLabelTypeIsTypeLimitBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanFalseBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanTrueBgInfoLabelTypeIsTypeNoLimit) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }

                // read known label type ? visible : gone
                bgInfoLabelTypeVisible = ((bgInfoLabelTypeIsTypeExperienceBgInfoLabelTypeIsTypeLimitBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanFalseBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanTrueBgInfoLabelTypeIsTypeNoLimit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The price is read only for a known type; with bgInfo null it formats 0, so a null model
        // shows "0".
        if ((dirtyFlags & 0x8L) != 0) {

                // read bgInfo.price
                bgInfoPriceJavaLangObjectNullBgInfoPrice = java.lang.String.valueOf(((bgInfo != null) ? (bgInfo.getPrice()) : (0)));
        }
        // For an unknown type null is passed as the price text, because the long-named flag is
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read known label type ? bgInfo.price : null
                bgInfoPriceText = ((bgInfoLabelTypeIsTypeExperienceBgInfoLabelTypeIsTypeLimitBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanFalseBgInfoLabelTypeIsTypeExperienceJavaLangObjectNullBooleanTrueBgInfoLabelTypeIsTypeNoLimit) ? (bgInfoPriceJavaLangObjectNullBgInfoPrice) : (null));
        }
        // All five writes share the 0x3 gate, so any bgInfo change rewrites every view; bgNameText
        // gets the raw labelType even when the label icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.mPicView, bgInfoPic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, bgInfoName);
                this.mLabelView.setVisibility(bgInfoLabelTypeVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceView, bgInfoPriceText);
                com.pelmebex.parknine.bindadapter.ViewAdapter.setLimitType(this.bgNameText, bgInfoLabelType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): label type unknown
        flag 3 (0x8L): label type known
        flag 4 (0x10L): label type unknown
        flag 5 (0x20L): label type known
        flag 6 (0x40L): bgInfo.labelType != 0
        flag 7 (0x80L): bgInfo.labelType == 0
        flag 8 (0x100L): bgInfo.labelType is neither 0 nor 1
        flag 9 (0x200L): bgInfo.labelType is 0 or 1
    flag mapping end*/
}
