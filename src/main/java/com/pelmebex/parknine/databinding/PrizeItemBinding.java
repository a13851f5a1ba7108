/*
 * Abstract binding for a prize item. A subclass passes the root layout, image and name views to
 * the constructor, which stores them once in final fields. The protected bindable prizeInfo holds
 * the PrizeInfo the subclass binds to them; no setter is declared here.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.room.box.bean.PrizeInfo;

public abstract class PrizeItemBinding extends ViewDataBinding {

    @Bindable
    protected PrizeInfo prizeInfo;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivPrize;
    @NonNull
    public final TextView tvPrizeName;

    protected PrizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ImageView ivPrize
        , TextView tvPrizeName
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivPrize = ivPrize;
        this.tvPrizeName = tvPrizeName;
   }
}
