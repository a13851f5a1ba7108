/*
 * Binds one head-wear list item from a HeadWearInfo. setHeadWearInfo stores it, marks bit 0 and
 * requests a rebind, and executeBindings formats its fields and writes them out. The preview image
 * gets the whole HeadWearInfo, name, price and duration go to text views, and the label type goes
 * to tvName through ViewAdapter.setLimitType. The duration reads as the R.string.gang text, the
 * day count, then the R.string.day text.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.ViewAdapter;
import com.pelmebex.parknine.ui.widget.DMTextView;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class ItemHeadWearBinding extends com.pelmebex.parknine.databinding.HeadWearItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 are views found only by id. Slot 0 is the root and slots 1 to 5 are tagged
        // views.
        sViewsWithIds.put(R.id.ll_root, 6);
        sViewsWithIds.put(R.id.ll_price, 7);
        sViewsWithIds.put(R.id.view, 8);
    }

    /**
     * Root FrameLayout from slot 0.
     */
    @NonNull
    private final FrameLayout mRootLayout;
    // views
    @NonNull
    private final TextView mNameText;
    /**
     * Shows the price as a plain integer string.
     */
    @NonNull
    private final DMTextView mPriceText;
    /**
     * Shows the combined duration text built in executeBindings.
     */
    @NonNull
    private final TextView mDurationText;
    // bit 0: headWearInfo, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ItemHeadWearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (slots 0 to 8).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemHeadWearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Views go to the parent by position, so the slot order must follow its constructor.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (TextView) bindings[5]
                , (android.view.View) bindings[8]
        );
        // Clearing tags removes the markers mapBindings used to find these views.
        this.ivHeadWear.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mPriceText = (DMTextView) bindings[3];
        this.mPriceText.setTag(null);
        this.mDurationText = (TextView) bindings[4];
        this.mDurationText.setTag(null);
        this.tvName.setTag(null);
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
        synchronized (this) {
            // Sets bit 1 alone, which the 3L mask in executeBindings covers, so the next pass
            // redraws everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setHeadWearInfo((HeadWearInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0 and notifies property 5 before requesting the rebind.
     */
    public void setHeadWearInfo(@Nullable HeadWearInfo headWearInfo) {
        this.headWearInfo = headWearInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String price = null;
        int labelType = 0;
        String days = null;
        String gang = null;
        int day = 0;
        String name = null;

        // Takes and clears the flags under the lock, so a setter running during the pass triggers
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadWearInfo headWearInfo = this.headWearInfo;
        // #3
        long dirtyFlags3 = dirtyFlags & 3L;
        if (dirtyFlags3 != 0) {
            int dbPrice = 0;

            // With a null info, name stays null and day, price and label type stay 0, so the price
            // text becomes "0".
            if (headWearInfo != null) {
                name = headWearInfo.getName();
                day = headWearInfo.getDays();
                dbPrice = headWearInfo.getPrice();
                labelType = headWearInfo.getLabelType();
            }
            // String.valueOf on an int, so a price of 150 gives "150" with no currency or
            // separators.
            price = String.valueOf(dbPrice);


            final android.content.res.Resources resources = this.mDurationText.getResources();
            // With 30 days, gang becomes the R.string.gang text followed by "30", and the
            // R.string.day text is appended next.
            gang = new StringBuilder().append(resources.getString(R.string.gang)).append(day).toString();

            days = new StringBuilder().append(gang).append(mDurationText.getResources().getString(R.string.day)).toString();
        }
        // #3
        if (dirtyFlags3 != 0) {
            // The preview loader receives the info object itself, and receives null when none is
            // set.
            ViewAdapter.loadPreviewHeadWear(this.ivHeadWear, headWearInfo);
            TextViewBindingAdapter.setText(this.mNameText, name);
            TextViewBindingAdapter.setText(this.mPriceText, price);
            TextViewBindingAdapter.setText(this.mDurationText, days);
            // tvName gets the label type, not the name; the name text goes to mNameText.
            ViewAdapter.setLimitType(tvName, labelType);
        }
    }
}
