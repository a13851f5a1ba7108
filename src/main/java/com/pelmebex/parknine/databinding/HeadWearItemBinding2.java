/*
 * Abstract binding for an item layout that shows a HeadWearInfo. A subclass passes five views to
 * the constructor, which stores them in final public fields. The bindable headWearInfo field is
 * protected and no setter is declared in this class, so any write path belongs to the subclass.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public abstract class HeadWearItemBinding2 extends ViewDataBinding {

    @Bindable
    protected HeadWearInfo headWearInfo;

    @NonNull
    public final ImageView ivHeadWear;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View divider;

    protected HeadWearItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHeadWear
        , LinearLayout layoutInfo
        , RelativeLayout layoutContainer
        , TextView tvName
        , View divider
        ) {
        // The component argument is typed Object and cast here; a non-null value of any other type
        // fails with ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.ivHeadWear = ivHeadWear;
        this.layoutInfo = layoutInfo;
        this.layoutContainer = layoutContainer;
        this.tvName = tvName;
        this.divider = divider;
   }
}
