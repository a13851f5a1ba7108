/*
 * Abstract data-binding base for a layout with four image views, a card view and a divider. A
 * concrete subclass inflates the layout and hands those views to the constructor, which keeps them
 * as final public fields for callers to use directly. The protected mBgInfo holds the BgInfo the
 * subclass binds to them.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;

public abstract class BackgroundItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView preview;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View divider;

    protected BackgroundItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView preview, ImageView icon, ImageView badge, android.support.v7.widget.CardView cardView, ImageView thumbnail, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.preview = preview;
        this.icon = icon;
        this.badge = badge;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.divider = divider;
    }

    @Bindable
    protected BgInfo mBgInfo;

}
