/*
 * Holds twenty-one views of the car store screen, passed in by a subclass that finds them, and
 * five bindable values: a count, two flags, a click listener and a CarShopPresenter. This class
 * only stores these references and declares no setters, so the values are read and applied to
 * views outside it. The views are public and final, so screen code can use any of them directly
 * once the binding exists.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.parknine.shop.presenter.CarShopPresenter;
import com.pelmebex.parknine.ui.widget.DMDrawableCenterTextView;
import com.pelmebex.parknine.ui.widget.DMTextView;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator;

/**
 * Base for the car store: the car preview, the buy panel and its actions.
 */
public abstract class CarShopBinding extends ViewDataBinding {

    /**
     * A boxed Integer, so it can hold null as well as a number; it is null by default.
     */
    @Bindable
    protected Integer mCount;
    /**
     * A boxed Boolean, like mEnabled, so null means no value was set rather than false.
     */
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected Boolean mEnabled;
    /**
     * Holds a CarShopPresenter reference for the layout; it is null until set from a subclass or
     * this package.
     */
    @Bindable
    protected CarShopPresenter mPresenter;

    @NonNull
    public final CircleImageView myAvatarView;
    @NonNull
    public final ImageView actionImage;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivHeadWear;
    @NonNull
    public final RelativeLayout rlCarDetail;
    /**
     * An SVGAImageView from the svgaplayer library, which plays SVGA animation files rather than
     * still images.
     */
    @NonNull
    public final SVGAImageView svgaCarPlay;
    @NonNull
    public final TextView firstStatusText;
    @NonNull
    public final TextView tvBuyCancel;
    @NonNull
    public final TextView tvBuyNow;
    @NonNull
    public final TextView tvCarName;
    /**
     * tvCarPrice, actionText and alternateActionText are the project's DMTextView, and
     * centerActionText is a DMDrawableCenterTextView, so none of these four is a plain TextView.
     */
    @NonNull
    public final DMTextView tvCarPrice;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final DMDrawableCenterTextView centerActionText;
    @NonNull
    public final TextView secondActionText;
    @NonNull
    public final DMTextView actionText;
    @NonNull
    public final DMTextView alternateActionText;
    @NonNull
    public final TextView secondStatusText;
    @NonNull
    public final TextView tvMyDiamondCount;
    /**
     * The MagicIndicator and the ViewPager are only stored side by side here, and this class does
     * not link them.
     */
    @NonNull
    public final MagicIndicator viewIndicator;
    @NonNull
    public final ViewPager viewpager;

    /**
     * The twenty-one views must arrive in this exact order. Each is assigned once to its final
     * field, and _localFieldCount goes straight to ViewDataBinding.
     */
    protected CarShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView myAvatarView
        , ImageView actionImage
        , ImageView ivBg
        , ImageView ivClose
        , ImageView ivHeadWear
        , RelativeLayout rlCarDetail
        , SVGAImageView svgaCarPlay
        , TextView firstStatusText
        , TextView tvBuyCancel
        , TextView tvBuyNow
        , TextView tvCarName
        , DMTextView tvCarPrice
        , TextView tvDay
        , DMDrawableCenterTextView centerActionText
        , TextView secondActionText
        , DMTextView actionText
        , DMTextView alternateActionText
        , TextView secondStatusText
        , TextView tvMyDiamondCount
        , MagicIndicator viewIndicator
        , ViewPager viewpager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myAvatarView = myAvatarView;
        this.actionImage = actionImage;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivHeadWear = ivHeadWear;
        this.rlCarDetail = rlCarDetail;
        this.svgaCarPlay = svgaCarPlay;
        this.firstStatusText = firstStatusText;
        this.tvBuyCancel = tvBuyCancel;
        this.tvBuyNow = tvBuyNow;
        this.tvCarName = tvCarName;
        this.tvCarPrice = tvCarPrice;
        this.tvDay = tvDay;
        this.centerActionText = centerActionText;
        this.secondActionText = secondActionText;
        this.actionText = actionText;
        this.alternateActionText = alternateActionText;
        this.secondStatusText = secondStatusText;
        this.tvMyDiamondCount = tvMyDiamondCount;
        this.viewIndicator = viewIndicator;
        this.viewpager = viewpager;
    }
}
