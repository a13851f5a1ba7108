/*
 * Holds final references to a user profile header (the root layout, an avatar, a tags view and
 * nickname, id and gender texts) and a bindable UserInfo value that a subclass fills in and
 * renders. The constructor stores each view as passed after it casts bindingComponent for the
 * superclass.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.parknine.ui.widget.TagsView;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public abstract class UserProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TagsView tagsView;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView genderText;
    // variables
    @Bindable
    protected UserInfo mUserInfo;

    protected UserProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , CircleImageView avatarView
        , TagsView tagsView
        , TextView nicknameText
        , TextView idText
        , TextView genderText
    ) {
        // A non-null bindingComponent that is not a DataBindingComponent throws ClassCastException
        // here; no view is null-checked.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.tagsView = tagsView;
        this.nicknameText = nicknameText;
        this.idText = idText;
        this.genderText = genderText;
    }
}
