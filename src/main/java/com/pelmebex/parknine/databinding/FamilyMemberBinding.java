/*
 * Abstract base for a family-member row binding that keeps final references to ten views of its
 * layout, plus a bindable FamilyMemberInfo. The constructor stores each view exactly as passed.
 * Nothing here writes or applies mFamilyMember; that is left to a subclass.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;

public abstract class FamilyMemberBinding extends ViewDataBinding {

    @Bindable
    protected FamilyMemberInfo mFamilyMember;

    /**
     * _bindingComponent is typed Object but cast to DataBindingComponent, so a non-null value of
     * any other type throws ClassCastException, while null passes the cast.
     */
    protected FamilyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.view.View divider
         , com.netease.nim.uikit.common.ui.imageview.HeadImageView avatarView
         , android.widget.ImageView badgeView
         , android.support.v7.widget.AppCompatImageView iconOne
         , android.support.v7.widget.AppCompatImageView iconTwo
         , android.support.v7.widget.AppCompatImageView iconThree
         , android.widget.LinearLayout container
         , android.support.v7.widget.AppCompatImageView iconFour
         , android.widget.TextView nameView
         , android.widget.TextView infoView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.container = container;
        this.iconFour = iconFour;
        this.nameView = nameView;
        this.infoView = infoView;
    }

        /**
         * The view fields are public and final: callers read views straight from the binding, and
         * no field can be replaced after construction.
         */
        @NonNull
        public final android.view.View divider;
        @NonNull
        public final com.netease.nim.uikit.common.ui.imageview.HeadImageView avatarView;
        @NonNull
        public final android.widget.ImageView badgeView;
        @NonNull
        public final android.support.v7.widget.AppCompatImageView iconOne;
        @NonNull
        public final android.support.v7.widget.AppCompatImageView iconTwo;
        @NonNull
        public final android.support.v7.widget.AppCompatImageView iconThree;
        @NonNull
        public final android.widget.LinearLayout container;
        @NonNull
        public final android.support.v7.widget.AppCompatImageView iconFour;
        @NonNull
        public final android.widget.TextView nameView;
        @NonNull
        public final android.widget.TextView infoView;
}
