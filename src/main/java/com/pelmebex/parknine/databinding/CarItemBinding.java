/*
 * Binds a CarInfo to a car list item: the picture, name, price and label type are read from the
 * model and written into views held by AbstractCarItemBinding. The constructor resolves eight
 * slots, passes seven views up, keeps the root and calls invalidateAll. setCarInfo raises bit 0x1
 * and requests a rebind, and executeBindings takes the bits under the lock and applies every value
 * in one step.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;

public class CarItemBinding extends AbstractCarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 come from ids and slots 0 to 4 are tagged views, giving the eight entries
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 5);
        sViewsWithIds.put(R.id.tv_try_drive, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public CarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id tv_try_drive (slot 6) goes in as labelView and tagged slot 4 as
        // tryDriveView; card is slot 5 (rl_root) and selectView is slot 7 (view).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.pelmebex.parknine.ui.widget.colorcardview.CardView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.pelmebex.parknine.ui.widget.DMTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.pelmebex.parknine.ui.widget.DMTextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Only the tagged slots 0 to 4 carry markers to clear; views found by id keep their tags.
        this.picture.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.tryDriveView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 tests, so the first pass binds every view even if carInfo was
            // never set.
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
        // 2 is the carInfo variable id here, unlike the id 1 that BgInfoItemBinding uses for
        // bgInfo.
        if (2 == variableId) {
            setCarInfo((CarInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarInfo(@Nullable CarInfo CarInfo) {
        this.carInfo = CarInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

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
        com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo carInfo = this.carInfo;
        java.lang.String carInfoName = null;
        int carInfoLabelType = 0;
        java.lang.String carInfoJavaLangObjectNullCarInfoPrice = null;
        long carInfoPrice = 0;
        java.lang.String carInfoPic = null;

        // With carInfo null, name and pic stay null and labelType and price stay 0, so the price
        // view shows "0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (carInfo != null) {
                    // read carInfo.labelType
                    carInfoLabelType = carInfo.getLabelType();
                    // read carInfo.name
                    carInfoName = carInfo.getName();
                    // read carInfo.pic
                    carInfoPic = carInfo.getPic();
                    // read carInfo.price
                    carInfoPrice = carInfo.getPrice();
                }


                // read "" + carInfo.price
                carInfoJavaLangObjectNullCarInfoPrice = "" + carInfoPrice;
        }
        // Every view is rewritten on any carInfo change. The price text comes from concatenating
        // the long onto an empty string, so 1500 becomes "1500", and setLimitType receives
        // tryDriveView with the raw labelType.
        if ((dirtyFlags & 0x3L) != 0) {

                com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.picture, carInfoPic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, carInfoName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, carInfoJavaLangObjectNullCarInfoPrice);
                com.pelmebex.parknine.bindadapter.ViewAdapter.setLimitType(this.tryDriveView, carInfoLabelType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
