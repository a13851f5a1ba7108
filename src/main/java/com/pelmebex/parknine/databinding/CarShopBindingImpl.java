/*
 * Binds a car-shop screen to five variables, turning the selected and enabled flags into
 * visibility states for action and status views and attaching one click listener to five clickable
 * views. The listener, selected and enabled setters store the value, set their bit in mDirtyFlags,
 * notify observers and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views whose mask overlaps them. Count and presenter are
 * stored but mark nothing dirty, so setting only them changes no view. invalidateAll sets bit
 * 0x20, which every mask in executeBindings includes, so a full rebind refreshes all bound views.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class CarShopBindingImpl extends CarShopBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8 to 21 of the bindings array; slot 0 is the root and slots 1 to 7
     * hold the seven views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 8);
        sViewsWithIds.put(R.id.my_avatar_view, 9);
        sViewsWithIds.put(R.id.iv_head_wear, 10);
        sViewsWithIds.put(R.id.view_indicator, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.tv_day, 13);
        sViewsWithIds.put(R.id.rl_car_detail, 14);
        sViewsWithIds.put(R.id.tv_my_diamond_count, 15);
        sViewsWithIds.put(R.id.svga_car_play, 16);
        sViewsWithIds.put(R.id.tv_car_name, 17);
        sViewsWithIds.put(R.id.tv_car_price, 18);
        sViewsWithIds.put(R.id.iv_close, 19);
        sViewsWithIds.put(R.id.tv_buy_now, 20);
        sViewsWithIds.put(R.id.tv_buy_cancel, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CarShopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: the root at slot 0 plus child views up to slot 21,
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CarShopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked and onFieldChange never
        // triggers a rebind; each slot is cast to the type the superclass parameter expects, and a
        // view of another type there throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (com.pelmebex.parknine.ui.widget.DMTextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (com.pelmebex.parknine.ui.widget.DMDrawableCenterTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.pelmebex.parknine.ui.widget.DMTextView) bindings[4]
            , (com.pelmebex.parknine.ui.widget.DMTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator) bindings[11]
            , (android.support.v4.view.ViewPager) bindings[12]
            );
        // Resets to null the tags on the seven bound views and the root, which mapBindings used to
        // locate them.
        this.actionImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        this.centerActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.firstStatusText.setTag(null);
        this.secondStatusText.setTag(null);
        this.alternateActionText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Queues the first full bind; without it the views keep their layout defaults until a
        // setter runs.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than OR-ing it in, since 0x20 alone already matches every mask tested in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; mDirtyFlags starts as all ones, so work is reported as pending
     * even before the first invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id to the typed setter; a value of the wrong type throws
     * ClassCastException at the cast, and an unknown id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setPresenter((com.pelmebex.parknine.shop.presenter.CarShopPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the count only: no dirty bit, notification or rebind follows, and executeBindings
     * never reads it.
     */
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
    }
    /**
     * Sets bit 0x4, which only the 0x24 mask tests, so the next pass reattaches the listener and
     * leaves visibilities untouched; null detaches it from all five views.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the presenter only; like setCount it triggers no rebind and no view reads it.
     */
    public void setPresenter(@Nullable com.pelmebex.parknine.shop.presenter.CarShopPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    /**
     * Sets bit 0x2, picked up by masks 0x2a and 0x22, so both the action-text pair and the status
     * texts are recomputed.
     */
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, picked up by masks 0x2a and 0x28, so the action texts and centerActionText are
     * recomputed.
     */
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field change callbacks never lead to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a setter that runs during this pass sets a
     * fresh bit for the next pass instead of having it wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read after the flag snapshot, so a value written just before it is seen
        // together with its bit.
        java.lang.Boolean selected = mSelected;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean enabled = mEnabled;
        // The 0 defaults equal VISIBLE but are never applied unchanged: every mask that applies
        // them is a subset of 0x2a, the mask under which all of them are computed.
        boolean selectedValue = false;
        boolean enabledValue = false;
        int selectedInvisibleVisibility = 0;
        int selectedGoneVisibility = 0;
        int enabledVisibility = 0;
        int actionTextVisibility = 0;
        int alternateActionTextVisibility = 0;

        // the selected/enabled flags (0x22 and 0x28) are both contained in 0x2a
        if ((dirtyFlags & 0x2aL) != 0) {
                // safeUnbox turns a null Boolean into false, so a flag that was never set behaves
                // as false.
                selectedValue = android.databinding.ViewDataBinding.safeUnbox(selected);
                enabledValue = android.databinding.ViewDataBinding.safeUnbox(enabled);

                // read selected ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                selectedInvisibleVisibility = ((selectedValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read selected ? android.view.View.GONE : android.view.View.VISIBLE
                selectedGoneVisibility = ((selectedValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read enabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                enabledVisibility = ((enabledValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read enabled ? (selected ? android.view.View.GONE : android.view.View.VISIBLE) : android.view.View.GONE
                actionTextVisibility = ((enabledValue) ? (selectedGoneVisibility) : (android.view.View.GONE));
                // read enabled ? android.view.View.GONE : (selected ? android.view.View.GONE : android.view.View.VISIBLE)
                alternateActionTextVisibility = ((enabledValue) ? (android.view.View.GONE) : (selectedGoneVisibility));
        }
        // Runs on a listener change or a full rebind; the same listener instance is set on all
        // five views, so it has to tell them apart itself, for example by view id.
        if ((dirtyFlags & 0x24L) != 0) {
            this.actionImage.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
            this.centerActionText.setOnClickListener(clickListener);
            this.secondActionText.setOnClickListener(clickListener);
            this.alternateActionText.setOnClickListener(clickListener);
        }
        // Example: selected true and enabled false give actionText GONE, alternateActionText GONE,
        // centerActionText INVISIBLE, firstStatusText INVISIBLE and secondStatusText GONE; with
        // both false, alternateActionText and both status texts are VISIBLE, actionText is GONE
        // and centerActionText is INVISIBLE.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.actionText.setVisibility(actionTextVisibility);
            this.alternateActionText.setVisibility(alternateActionTextVisibility);
        }
        // Depends on enabled alone, so only its bit or a full rebind reapplies it.
        if ((dirtyFlags & 0x28L) != 0) {
            this.centerActionText.setVisibility(enabledVisibility);
        }
        // Depends on selected alone; when hidden, firstStatusText keeps its space (INVISIBLE)
        // while secondStatusText collapses (GONE).
        if ((dirtyFlags & 0x22L) != 0) {
            this.firstStatusText.setVisibility(selectedInvisibleVisibility);
            this.secondStatusText.setVisibility(selectedGoneVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): selected
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): enabled
        flag 5 (0x20L): null
    flag mapping end*/
}
