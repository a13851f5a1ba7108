/*
 * Holds seven views of the invite screen, handed in by a subclass that looks them up, plus one
 * bindable click listener. Subclasses implement setClickListener, and this class never reads the
 * listener itself.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.parknine.base.TitleBar;

/**
 * Base for the invite-friend screen: a title bar and four share items sharing one click listener.
 */
public abstract class ActivityInviteFriendBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can read it when applying bindings; it is null until
     * setClickListener is called.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView thirdItem;
    @NonNull
    public final TextView fourthItem;
    @NonNull
    public final TextView firstItem;
    @NonNull
    public final TextView secondItem;

    /**
     * Views arrive already resolved and each final field is assigned once here, so the subclass
     * must pass them in this exact parameter order.
     */
    protected ActivityInviteFriendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemLayout
        , TitleBar titleBar
        , TextView titleText
        , TextView thirdItem
        , TextView fourthItem
        , TextView firstItem
        , TextView secondItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
