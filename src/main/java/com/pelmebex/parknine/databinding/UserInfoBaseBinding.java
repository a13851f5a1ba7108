/*
 * Gives a row's concrete binding typed references to its avatar, its id and nickname texts, three
 * icon images and a remove action text, plus the UserInfo being bound. The subclass constructor
 * supplies every view; this class adds no binding logic.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

/**
 * Base for a room black-list row bound to a UserInfo.
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {

    @Bindable
    protected UserInfo userInfo;

    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final ImageView charmImage;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView experImage;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final TextView removeOperation;

    /**
     * The views are stored as given, in parameter order. Swapping two arguments of the same type,
     * such as the three ImageViews, still compiles but wires the wrong view to the field.
     */
    protected UserInfoBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarView
        , TextView userIdText
        , ImageView charmImage
        , ImageView genderIcon
        , ImageView experImage
        , TextView nickText
        , TextView removeOperation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.userIdText = userIdText;
        this.charmImage = charmImage;
        this.genderIcon = genderIcon;
        this.experImage = experImage;
        this.nickText = nickText;
        this.removeOperation = removeOperation;
    }
}
