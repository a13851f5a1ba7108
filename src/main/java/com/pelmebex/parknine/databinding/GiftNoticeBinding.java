/*
 * Holds typed references to the views of a gift notice card, set once in the constructor, plus a
 * bindable gift data field. The views cover a sender block (avatar, container and nickname), the
 * gift image, message and count, a receiver block, two separator views, and the close and room-id
 * images. No code here reads mGiftData or writes to the views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol;

/**
 * Base for the full-service gift notice (level three) bound to the gift data.
 */
public abstract class GiftNoticeBinding extends ViewDataBinding {

    @Bindable
    protected AllServiceGiftProtocol.DataBean mGiftData;

    @NonNull
    public final CircleImageView senderAvatarView;
    @NonNull
    public final RelativeLayout senderContainer;
    @NonNull
    public final TextView senderNickView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView giftImageView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView giftCountView;
    @NonNull
    public final ImageView giveImage;
    @NonNull
    public final View firstLine;
    @NonNull
    public final View secondLine;
    @NonNull
    public final CircleImageView receiverAvatarView;
    @NonNull
    public final RelativeLayout receiverContainer;
    @NonNull
    public final TextView receiverNickView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView roomIdImage;

    /**
     * Subclasses must pass the views in this exact order. The same-typed parameters (several
     * ImageViews and TextViews) are not checked, so swapping two of them would silently mix up the
     * fields.
     */
    protected GiftNoticeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView senderAvatarView
        , RelativeLayout senderContainer
        , TextView senderNickView
        , ImageView closeImage
        , ImageView giftImageView
        , TextView messageView
        , TextView giftCountView
        , ImageView giveImage
        , View firstLine
        , View secondLine
        , CircleImageView receiverAvatarView
        , RelativeLayout receiverContainer
        , TextView receiverNickView
        , ConstraintLayout rootLayout
        , ImageView roomIdImage
        ) {
        // Each view is stored without a null check, so the @NonNull promise on the fields holds
        // only if the subclass passes real views.
        super(_bindingComponent, _root, _localFieldCount);
        this.senderAvatarView = senderAvatarView;
        this.senderContainer = senderContainer;
        this.senderNickView = senderNickView;
        this.closeImage = closeImage;
        this.giftImageView = giftImageView;
        this.messageView = messageView;
        this.giftCountView = giftCountView;
        this.giveImage = giveImage;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.receiverAvatarView = receiverAvatarView;
        this.receiverContainer = receiverContainer;
        this.receiverNickView = receiverNickView;
        this.rootLayout = rootLayout;
        this.roomIdImage = roomIdImage;
    }
}
