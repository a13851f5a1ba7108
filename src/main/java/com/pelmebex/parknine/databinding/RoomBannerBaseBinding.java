/*
 * Exposes the room layout's container, background image, two SVGA animation views and a
 * ViewStubProxy as final fields, each set once by a concrete subclass constructor. The stub proxy
 * stands in for a layout that exists only after the stub is inflated, so code must check or
 * inflate it before touching the views inside it.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Base for the room screen: background, two animation views, the main container and the offline stub.
 */
public abstract class RoomBannerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final ImageView roomBg;
    @NonNull
    public final SVGAImageView svgaImageView;
    @NonNull
    public final SVGAImageView svgaImageViewBg;
    @NonNull
    public final ViewStubProxy viewStub;

    protected RoomBannerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mainContainer
        , ImageView roomBg
        , SVGAImageView svgaImageView
        , SVGAImageView svgaImageViewBg
        , ViewStubProxy viewStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.roomBg = roomBg;
        // The assignment order differs from the parameter order. This has no effect, because each
        // field is matched to its argument by name.
        this.svgaImageViewBg = svgaImageViewBg;
        this.svgaImageView = svgaImageView;
        this.viewStub = viewStub;
    }
}
