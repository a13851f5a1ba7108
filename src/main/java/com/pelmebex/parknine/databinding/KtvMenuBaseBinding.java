/*
 * Exposes the views of a menu dialog as final fields set once by the constructor: a frame, a
 * layout, a RecyclerView and five texts. No bindable variable is declared.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the room's more-menu dialog; it has no variables.
 */
public abstract class KtvMenuBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout menuFrame;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView audioText;
    @NonNull
    public final TextView giftValueText;
    @NonNull
    public final TextView ktvText;
    @NonNull
    public final TextView themeText;
    @NonNull
    public final TextView surplusGiftText;

    /**
     * Five TextViews arrive back to back, so the caller's argument order alone decides which text
     * becomes audioText, giftValueText, ktvText, themeText or surplusGiftText.
     */
    protected KtvMenuBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout menuFrame
        , LinearLayout menuLayout
        , RecyclerView recyclerView
        , TextView audioText
        , TextView giftValueText
        , TextView ktvText
        , TextView themeText
        , TextView surplusGiftText
        ) {
        // The local field count comes from the subclass, and this base watches no fields itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.menuFrame = menuFrame;
        this.menuLayout = menuLayout;
        this.recyclerView = recyclerView;
        this.audioText = audioText;
        this.giftValueText = giftValueText;
        this.ktvText = ktvText;
        this.themeText = themeText;
        this.surplusGiftText = surplusGiftText;
    }
}
