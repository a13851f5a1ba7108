/*
 * Abstract holder for the views of a car list item and its bindable CarInfo. A subclass such as
 * CarItemBinding finds the views in an inflated layout and passes them to the constructor, which
 * stores them in public final fields for callers to use. The subclass's own setter and rebind pass
 * read carInfo and write its values into those views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.ui.widget.DMTextView;
import com.pelmebex.parknine.ui.widget.colorcardview.CardView;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;

public abstract class AbstractCarItemBinding extends ViewDataBinding {

    /**
     * Read by the subclass during each rebind. No setter is declared here, so callers set it
     * through CarItemBinding.setCarInfo or setVariable; either path also raises the dirty bit that
     * a plain assignment would not.
     */
    @Bindable
    protected CarInfo carInfo;

    @NonNull
    public final ImageView picture;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final DMTextView priceView;

    @NonNull
    public final ImageView labelView;

    @NonNull
    public final DMTextView tryDriveView;

    @NonNull
    public final View selectView;

    /**
     * _localFieldCount is the number of observable fields the base class watches; CarItemBinding
     * passes 0, so nothing is watched.
     */
    protected AbstractCarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView picture,
        CardView card,
        TextView nameView,
        DMTextView priceView,
        ImageView labelView,
        DMTextView tryDriveView,
        View selectView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.picture = picture;
        this.card = card;
        this.nameView = nameView;
        this.priceView = priceView;
        this.labelView = labelView;
        this.tryDriveView = tryDriveView;
        this.selectView = selectView;
    }
}
