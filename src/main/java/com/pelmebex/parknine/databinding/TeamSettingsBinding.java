/*
 * Abstract binding for a team settings screen. Its constructor takes thirty-seven views in a fixed
 * order and stores each in a same-named final public field. It declares two bindable variables, a
 * click listener and a TeamInfo, with no setters in this class. Many arguments share a type, so
 * the order a subclass passes them in is the only thing tying each view to its field.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_library.widget.IOSSwitchView;

public abstract class TeamSettingsBinding extends ViewDataBinding {

    /**
     * Protected bindable listener; a subclass decides which views receive it.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Stays null until a subclass assigns it, so any binding code reading it must handle null.
     */
    @Bindable
    protected TeamInfo teamInfo;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivArrow;
    /**
     * The only image field typed as the project's CircleImageView, so the view passed in this
     * position must be that class, not a plain ImageView.
     */
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivIconFirst;
    @NonNull
    public final ImageView ivIconSecond;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final RelativeLayout rowThree;
    @NonNull
    public final RelativeLayout rowFour;
    @NonNull
    public final RelativeLayout rowFive;
    @NonNull
    public final RelativeLayout rowSix;
    @NonNull
    public final RelativeLayout rowSeven;
    @NonNull
    public final RelativeLayout rowEight;
    @NonNull
    public final RelativeLayout rowNine;
    @NonNull
    public final RelativeLayout rowTen;
    @NonNull
    public final RelativeLayout rowEleven;
    /**
     * The two IOSSwitchView fields are the only toggles in this binding and come from the shared
     * library package.
     */
    @NonNull
    public final IOSSwitchView switchOne;
    @NonNull
    public final IOSSwitchView switchTwo;
    /**
     * Typed as the project's TitleBar, so the view at this position must be that class or a
     * subclass of it.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerFive;

    /**
     * Eleven RelativeLayouts, eight label TextViews and five plain Views arrive back to back.
     * Swapping two same-typed arguments still type-checks, so the order must match the subclass's
     * binding slots exactly.
     */
    protected TeamSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView ivCover
        , ImageView ivLogo
        , ImageView ivArrow
        , CircleImageView ivAvatar
        , ImageView ivBadge
        , ImageView ivIconFirst
        , ImageView ivIconSecond
        , LinearLayout contentLayout
        , TextView nameText
        , RelativeLayout rowOne
        , RelativeLayout rowTwo
        , RelativeLayout rowThree
        , RelativeLayout rowFour
        , RelativeLayout rowFive
        , RelativeLayout rowSix
        , RelativeLayout rowSeven
        , RelativeLayout rowEight
        , RelativeLayout rowNine
        , RelativeLayout rowTen
        , RelativeLayout rowEleven
        , IOSSwitchView switchOne
        , IOSSwitchView switchTwo
        , TitleBar titleBar
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
        , TextView labelSix
        , TextView labelSeven
        , TextView labelEight
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , View dividerFour
        , View dividerFive
        ) {
        // The Object component is cast to DataBindingComponent before the base constructor runs; a
        // non-null value of another type fails here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Each assignment stores the reference once; the fields are final, so no view can be
        // replaced after construction.
        this.actionButton = actionButton;
        this.ivCover = ivCover;
        this.ivLogo = ivLogo;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivBadge = ivBadge;
        this.ivIconFirst = ivIconFirst;
        this.ivIconSecond = ivIconSecond;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
   }
}
