/*
 * Holds the views of a notice page, plus a bindable Boolean showNotice flag. The views are two
 * FrameLayout containers, six split circle images, three avatar images, three rank images and a
 * title. The constructor stores each view once. setShowNotice is left abstract, so every concrete
 * subclass must say how the flag is stored and bound.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for the home notice page: the person circles in two containers, or six split circles.
 */
public abstract class NoticeCirclesBaseBinding extends ViewDataBinding {

    /**
     * The field is a boxed Boolean, so it can be null as well as true or false, and setShowNotice
     * accepts null.
     */
    @Bindable
    protected Boolean mShowNotice;

    @NonNull
    public final FrameLayout firstContainer;
    @NonNull
    public final FrameLayout secondContainer;
    @NonNull
    public final ImageView splitCircle2;
    @NonNull
    public final ImageView splitCircle4;
    @NonNull
    public final ImageView splitCircle6;
    @NonNull
    public final ImageView ivPersonAvatar1;
    @NonNull
    public final ImageView ivPersonAvatar2;
    @NonNull
    public final ImageView ivPersonAvatar3;
    @NonNull
    public final ImageView ivPersonRank1;
    @NonNull
    public final ImageView ivPersonRank2;
    @NonNull
    public final ImageView ivPersonRank3;
    @NonNull
    public final ImageView splitCircle1;
    @NonNull
    public final ImageView splitCircle3;
    @NonNull
    public final ImageView splitCircle5;
    @NonNull
    public final TextView tvNoticeTitle;

    /**
     * The split circles arrive as 2, 4 and 6 and then as 1, 3 and 5, not in number order. Because
     * every one is an ImageView, only matching arguments by position keeps each field on the right
     * image.
     */
    protected NoticeCirclesBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout firstContainer
        , FrameLayout secondContainer
        , ImageView splitCircle2
        , ImageView splitCircle4
        , ImageView splitCircle6
        , ImageView ivPersonAvatar1
        , ImageView ivPersonAvatar2
        , ImageView ivPersonAvatar3
        , ImageView ivPersonRank1
        , ImageView ivPersonRank2
        , ImageView ivPersonRank3
        , ImageView splitCircle1
        , ImageView splitCircle3
        , ImageView splitCircle5
        , TextView tvNoticeTitle
        ) {
        // The subclass passes the local field count, and this base observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.splitCircle2 = splitCircle2;
        this.splitCircle4 = splitCircle4;
        this.splitCircle6 = splitCircle6;
        this.ivPersonAvatar1 = ivPersonAvatar1;
        this.ivPersonAvatar2 = ivPersonAvatar2;
        this.ivPersonAvatar3 = ivPersonAvatar3;
        this.ivPersonRank1 = ivPersonRank1;
        this.ivPersonRank2 = ivPersonRank2;
        this.ivPersonRank3 = ivPersonRank3;
        this.splitCircle1 = splitCircle1;
        this.splitCircle3 = splitCircle3;
        this.splitCircle5 = splitCircle5;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    /**
     * This method is abstract, so each subclass decides how a new value, null included, reaches
     * mShowNotice and the views.
     */
    public abstract void setShowNotice(@Nullable Boolean showNotice);
}
