/*
 * Holds the views of one headwear row, plus a bindable HeadWearInfo. The views are an icon, a
 * select icon, name and days texts, a layout named noUserLayout and a divider, and the constructor
 * sets each one once.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

/**
 * Base for one of my headwear items bound to a HeadWearInfo.
 */
public abstract class HeadWearItemBinding extends ViewDataBinding {

    @Bindable
    protected HeadWearInfo headWearInfo;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final LinearLayout noUserLayout;
    @NonNull
    public final View divider;

    /**
     * Order matters here. iconView and selectIcon are both ImageViews, and nameText and daysText
     * are both TextViews, so a swapped call would still compile.
     */
    protected HeadWearItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , ImageView selectIcon
        , RelativeLayout rootLayout
        , TextView nameText
        , TextView daysText
        , LinearLayout noUserLayout
        , View divider
        ) {
        // The subclass supplies the local field count, and this base observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.selectIcon = selectIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.daysText = daysText;
        this.noUserLayout = noUserLayout;
        this.divider = divider;
    }
}
