/*
 * Holds the views of a user card layout, twenty-five of them, handed in by a subclass that finds
 * them, along with two bindable values: a UserInfo and a click listener. Both values are
 * protected, and this class declares no setter for them and never reads them. Filling the card
 * from the UserInfo and routing clicks is therefore left to code in a subclass or in this package.
 * The views are public and final, so screens can reach any of them directly after construction.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

/**
 * Base for the user card dialog bound to a UserInfo and one click listener.
 */
public abstract class BaseUserCardBinding extends ViewDataBinding {

    /**
     * Null by default, and only a subclass or the same package can set it, since it is protected
     * and has no setter here.
     */
    @Bindable
    protected UserInfo mUserInfo;
    /**
     * One listener field for the card. This class attaches it to no view, and it stays null until
     * it is set from a subclass or this package.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Typed as a TextView despite its name, and fanLayout below is a TextView as well.
     */
    @NonNull
    public final TextView headerLayout;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageButton followButton;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout itemLayout;
    /**
     * A FlexboxLayout from the Google flexbox library, which wraps its children onto new lines as
     * space runs out.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final LinearLayout idLayout;
    @NonNull
    public final ImageView headwearLayout;
    @NonNull
    public final ImageView prettyErbanView;
    @NonNull
    public final ImageView charmImage;
    @NonNull
    public final ImageView experImage;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout familyLayout;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final LinearLayout attentionLayout;
    @NonNull
    public final TextView nickText;
    /**
     * This class sets no adapter or layout manager on this RecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final TextView erbanNoText;
    @NonNull
    public final TextView familyText;
    /**
     * A SuperTextView from an external library rather than a plain TextView.
     */
    @NonNull
    public final SuperTextView genderText;
    @NonNull
    public final TextView fanLayout;
    @NonNull
    public final TextView messageButton;

    /**
     * The twenty-five views must be passed in this exact order. Each is assigned once to its final
     * field, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected BaseUserCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView headerLayout
        , CircleImageView avatarView
        , ImageButton followButton
        , TextView fansText
        , RelativeLayout rootLayout
        , FrameLayout itemLayout
        , FlexboxLayout flexboxLayout
        , LinearLayout idLayout
        , ImageView headwearLayout
        , ImageView prettyErbanView
        , ImageView charmImage
        , ImageView experImage
        , ImageView genderIcon
        , View divider
        , LinearLayout familyLayout
        , LinearLayout levelLayout
        , LinearLayout attentionLayout
        , TextView nickText
        , RecyclerView recyclerView
        , RelativeLayout bgLayout
        , TextView erbanNoText
        , TextView familyText
        , SuperTextView genderText
        , TextView fanLayout
        , TextView messageButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.followButton = followButton;
        this.fansText = fansText;
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.flexboxLayout = flexboxLayout;
        this.idLayout = idLayout;
        this.headwearLayout = headwearLayout;
        this.prettyErbanView = prettyErbanView;
        this.charmImage = charmImage;
        this.experImage = experImage;
        this.genderIcon = genderIcon;
        this.divider = divider;
        this.familyLayout = familyLayout;
        this.levelLayout = levelLayout;
        this.attentionLayout = attentionLayout;
        this.nickText = nickText;
        this.recyclerView = recyclerView;
        this.bgLayout = bgLayout;
        this.erbanNoText = erbanNoText;
        this.familyText = familyText;
        this.genderText = genderText;
        this.fanLayout = fanLayout;
        this.messageButton = messageButton;
    }
}
