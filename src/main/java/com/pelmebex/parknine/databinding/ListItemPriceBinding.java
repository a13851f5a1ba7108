/*
 * Binds a prize list item to a PrizeInfo. setPrizeInfo stores it, marks bit 0 and requests a
 * rebind, and executeBindings writes the image, the rate text and a combined name line. The name
 * line is the prize type description, the R.string.colon text and the prize name, in that order.
 * The constructor ends with invalidateAll, so the first pass runs even with no data.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.ViewAdapter;
import com.pelmebex.xchat_android_core.room.box.bean.PrizeInfo;

public class ListItemPriceBinding extends com.pelmebex.parknine.databinding.PrizeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views: all four views come from binding tags, slots 0 to 3.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView mRateText;
    // bit 0: prizeInfo, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ListItemPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The parent receives the root layout, the image and the name text; the rate text is kept
        // only in this class.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.ivPrize.setTag(null);
        this.mRateText = (TextView) bindings[3];
        this.mRateText.setTag(null);
        this.tvPrizeName.setTag(null);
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
        if (12 == variableId) {
            setPrizeInfo((PrizeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0 and notifies property 12 before requesting the rebind.
     */
    public void setPrizeInfo(@Nullable PrizeInfo prizeInfo) {
        this.prizeInfo = prizeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name = null;
        String showRate = null;
        String prizeTypeDesc = null;
        String imageUrl = null;
        String colon = null;

        // Takes and clears the flags under the lock, so a setter running during the pass triggers
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrizeInfo prizeInfo = this.prizeInfo;
        // #3
        long dirtyFlags3 = dirtyFlags & 3L;
        if (dirtyFlags3 != 0) {

            // A null prizeInfo leaves all four fetched strings null.
            if (prizeInfo != null) {
                prizeTypeDesc = prizeInfo.getPrizeTypeDesc();
                name = prizeInfo.getPrizeName();
                imageUrl = prizeInfo.getPrizeImgUrl();
                showRate = prizeInfo.getShowRate();
            }


            // A description "Gift" and a name "Rose" give "Gift", then the colon text, then
            // "Rose". prizeTypeDesc is reused to hold the finished line.
            colon = new StringBuilder().append(prizeTypeDesc).append(tvPrizeName.getResources().getString(R.string.colon)).toString();

            prizeTypeDesc = new StringBuilder().append(colon).append(name).toString();
        }
        // #3
        if (dirtyFlags3 != 0) {
            // The image URL goes to ViewAdapter.setCircleUrl.
            ViewAdapter.setCircleUrl(this.ivPrize, imageUrl);
            // showRate is displayed as returned, with no formatting here.
            TextViewBindingAdapter.setText(this.mRateText, showRate);
            TextViewBindingAdapter.setText(this.tvPrizeName, prizeTypeDesc);
        }
    }
}
