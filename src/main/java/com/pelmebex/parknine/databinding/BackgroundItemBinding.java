/*
 * Holds four views of a background item, passed in by a subclass, and one bindable BgInfo. This
 * class only stores the views; it declares no setter for the BgInfo and never reads it.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;

/**
 * Base for a background store item bound to a BgInfo.
 */
public abstract class BackgroundItemBinding extends ViewDataBinding {

    /**
     * Protected, so only subclasses and this package can set or read it; null by default.
     */
    @Bindable
    protected BgInfo bgInfo;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView labelView;
    @NonNull
    public final TextView bgNameText;
    @NonNull
    public final View selectView;

    /**
     * The subclass passes the four views already found, in this parameter order, and each one
     * becomes a final field assigned once.
     */
    protected BackgroundItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView labelView
        , TextView bgNameText
        , View selectView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.labelView = labelView;
        this.bgNameText = bgNameText;
        this.selectView = selectView;
    }
}
