/*
 * Abstract binding for a dialog layout. It holds five views handed in by a subclass constructor
 * and declares one bindable Boolean, checked, whose setter each subclass must implement. The views
 * are final and assigned once in the constructor; only checked can change afterward.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DialogLevelUpBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it is null until a subclass sets it.
     */
    @Bindable
    protected Boolean checked;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected DialogLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , ImageView ivIcon
        , ImageView ivArrow
        , TextView titleText
        , TextView subtitleText
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
   }

    public abstract void setChecked(@Nullable Boolean checked);
}
