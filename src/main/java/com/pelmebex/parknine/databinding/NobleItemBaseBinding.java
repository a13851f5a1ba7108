/*
 * Holds the views of a member row as final fields set once in the constructor. The views are a
 * View named diver, a HeadImageView, four AppCompatImageViews and five TextViews, and no bindable
 * variable is declared.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * Base for a lucky-money member row; it has no variables.
 */
public abstract class NobleItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final View diver;
    @NonNull
    public final HeadImageView headView;
    @NonNull
    public final AppCompatImageView ivNobleLevel;
    @NonNull
    public final AppCompatImageView ivUserBadge;
    @NonNull
    public final AppCompatImageView ivUserOfficePosition;
    @NonNull
    public final AppCompatImageView nobleHeadWear;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView tvLuckiest;
    @NonNull
    public final TextView tvMemberAmount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTimestamp;

    /**
     * Argument order decides the fields. The four AppCompatImageViews (ivNobleLevel, ivUserBadge,
     * ivUserOfficePosition and nobleHeadWear) and the five TextViews share types, so a misordered
     * call compiles and fills the wrong fields.
     */
    protected NobleItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View diver
        , HeadImageView headView
        , AppCompatImageView ivNobleLevel
        , AppCompatImageView ivUserBadge
        , AppCompatImageView ivUserOfficePosition
        , AppCompatImageView nobleHeadWear
        , TextView tvCoinName
        , TextView tvLuckiest
        , TextView tvMemberAmount
        , TextView tvName
        , TextView tvTimestamp
        ) {
        // Each assignment stores the argument unchecked, so a null passed in breaks the @NonNull
        // promise on that field.
        super(_bindingComponent, _root, _localFieldCount);
        this.diver = diver;
        this.headView = headView;
        this.ivNobleLevel = ivNobleLevel;
        this.ivUserBadge = ivUserBadge;
        this.ivUserOfficePosition = ivUserOfficePosition;
        this.nobleHeadWear = nobleHeadWear;
        this.tvCoinName = tvCoinName;
        this.tvLuckiest = tvLuckiest;
        this.tvMemberAmount = tvMemberAmount;
        this.tvName = tvName;
        this.tvTimestamp = tvTimestamp;
    }
}
