/*
 * Binds one HeadWearInfo to a list row: executeBindings reads the item's name, status, source,
 * remaining days and used flag, and turns them into texts, colors, visibility and a left drawable
 * on the row's views. setHeadWearInfo and invalidateAll set bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes every bound view whenever bit 0x1 or 0x2 is set. The constructor maps the inflated
 * views into an array, clears their tags and starts with a full invalidation, so the first pass
 * runs even before any item is set.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.ViewAdapter;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class HeadWearItemBindingImpl extends HeadWearItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three view ids to slots 6, 7 and 8 of the array that mapBindings fills; the constructor
     * reads those slots by the same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_no_user, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
    }

    /**
     * Slot 3; its text and color are set only in executeBindings.
     */
    private @NonNull
    final TextView expireText;
    /**
     * Slot 5; only its color and visibility are bound, and its text is not touched here.
     */
    private @NonNull
    final TextView statusText;

    // ----------------------------------------
    public HeadWearItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // 9 is the slot count, so every index cast in the private constructor must stay below 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HeadWearItemBindingImpl(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[8], (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[6], (View) bindings[7]);
        // Tags on the bound views are cleared after mapping, and setRootTag stores this binding on
        // the root so it can be looked up from that view.
        this.iconView.setTag(null);
        this.expireText = (TextView) bindings[3];
        this.expireText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.selectIcon.setTag(null);
        this.nameText.setTag(null);
        this.daysText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending 0x1 bit, which is harmless because 0x2 alone passes the
            // 0x3 test in executeBindings and the item is read afresh there.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is applied, the same id notifyPropertyChanged reports; any other id
        // stores nothing and returns false. A value that is not a HeadWearInfo throws
        // ClassCastException.
        if (5 == variableId) {
            setHeadWearInfo((HeadWearInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeadWearInfo(@Nullable HeadWearInfo headWearInfo) {
        this.headWearInfo = headWearInfo;
        // Only the dirty bit is written under the lock. requestRebind schedules executeBindings
        // instead of running it at once.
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
        long dirtyFlags = 0;
        // Bits are taken and cleared together, so a setter that runs during this pass leaves a bit
        // for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadWearInfo headWearInfo = this.headWearInfo;
        String headWearInfoHeadwearName = null;
        int headWearInfoStatus = 0;
        int headWearInfoComeFrom = 0;
        int headWearInfoExpireDays = 0;
        int expireTextAndroidColorStatusTextAndroidColor = 0;
        int statusTextAndroidColor = 0;
        boolean headWearInfoIsUsed = false;
        boolean headWearInfoExpired = false;
        boolean headWearInfoNormalCome = false;
        String expireTextAndroidStringSurplusExpireTextAndroidStringGuoqi = null;
        String headWearInfoExpireDaysText = null;
        int expireTextIosDaysTextAndroidVisibilityGone = 0;
        Drawable nameTextAndroidDrawableNameTextContextTagIcDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves the defaults: a null name, status 0, comeFrom 0, 0 days and not
            // used.
            if (headWearInfo != null) {
                // read headWearInfo.headwearName
                headWearInfoHeadwearName = headWearInfo.getHeadwearName();
                // read headWearInfo.status
                headWearInfoStatus = headWearInfo.getStatus();
                // read headWearInfo.comeFrom
                headWearInfoComeFrom = headWearInfo.getComeFrom();
                // read headWearInfo.expireDays
                headWearInfoExpireDays = headWearInfo.getExpireDays();
                // read headWearInfo.isUsed()
                headWearInfoIsUsed = headWearInfo.isUsed();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoIsUsed) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }


            // read headWearInfo.status == 2
            headWearInfoExpired = (headWearInfoStatus == 2);
            // read headWearInfo.comeFrom == 1
            headWearInfoNormalCome = (headWearInfoComeFrom == 1);


            // read String.valueOf(headWearInfo.expireDays)
            headWearInfoExpireDaysText = String.valueOf(headWearInfoExpireDays);


            // read headWearInfo.isUsed() ? @color/pink_ff4362 : @color/color_999999
            expireTextAndroidColorStatusTextAndroidColor = headWearInfoIsUsed ? getColorFromResource(expireText, R.color.pink_ff4362) : getColorFromResource(expireText, R.color.color_999999);
            // read headWearInfo.isUsed() ? @color/pink_ff4362 : @color/color_999999
            statusTextAndroidColor = headWearInfoIsUsed ? getColorFromResource(statusText, R.color.pink_ff4362) : getColorFromResource(statusText, R.color.color_999999);
        }

        // Status 2 selects the guoqi string and hides statusText and daysText; any other status
        // shows both with the surplus string. comeFrom 1 is the only value that drops the
        // ic_send_tag drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoExpired) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (headWearInfoNormalCome) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read headWearInfo.status == 2 ? View.GONE : View.VISIBLE
            expireTextIosDaysTextAndroidVisibilityGone = headWearInfoExpired ? View.GONE : View.VISIBLE;
            // read headWearInfo.status == 2 ? @string/guoqi : @string/surplus
            expireTextAndroidStringSurplusExpireTextAndroidStringGuoqi = headWearInfoExpired ? expireText.getResources().getString(R.string.guoqi) : expireText.getResources().getString(R.string.surplus);
            // read headWearInfo.comeFrom == 1 ? null : @drawable/ic_send_tag
            nameTextAndroidDrawableNameTextContextTagIcDrawable = headWearInfoNormalCome ? null : AppCompatResources.getDrawable(nameText.getContext(), R.drawable.ic_send_tag);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: status 2, used, comeFrom 1 and 3 days gives the guoqi string in
            // pink_ff4362, no send tag, and daysText "3" hidden along with statusText. A null item
            // gives the surplus string in color_999999, the send tag, a null name and daysText
            // "0". headWearUrl receives the item itself, null included.
            ViewAdapter.headWearUrl(this.iconView, headWearInfo);
            TextViewBindingAdapter.setText(this.expireText, expireTextAndroidStringSurplusExpireTextAndroidStringGuoqi);
            // expireText and statusText share one choice: pink_ff4362 when the item is used,
            // color_999999 otherwise, each color resolved through its own view.
            this.expireText.setTextColor(expireTextAndroidColorStatusTextAndroidColor);
            this.statusText.setTextColor(statusTextAndroidColor);
            this.statusText.setVisibility(expireTextIosDaysTextAndroidVisibilityGone);
            TextViewBindingAdapter.setText(this.nameText, headWearInfoHeadwearName);
            TextViewBindingAdapter.setDrawableLeft(this.nameText, nameTextAndroidDrawableNameTextContextTagIcDrawable);
            TextViewBindingAdapter.setText(this.daysText, headWearInfoExpireDaysText);
            this.daysText.setVisibility(expireTextIosDaysTextAndroidVisibilityGone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
