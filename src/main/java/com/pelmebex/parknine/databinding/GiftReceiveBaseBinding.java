/*
 * Keeps typed references to a smaller gift notice, plus a bindable gift data field. The views are
 * the sender's avatar, container and nickname, the gift image and count, a give image, and the
 * receiver's avatar, container and nickname. The constructor assigns them once, and nothing here
 * reads the data or writes to the views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol;

/**
 * Base for the full-service gift notice (level one) bound to the gift data.
 */
public abstract class GiftReceiveBaseBinding extends ViewDataBinding {

    @Bindable
    protected AllServiceGiftProtocol.DataBean mGiftData;

    @NonNull
    public final CircleImageView sendAvatarView;
    @NonNull
    public final RelativeLayout sendContainer;
    @NonNull
    public final TextView sendNickView;
    @NonNull
    public final ImageView giftImageView;
    @NonNull
    public final TextView giftNumView;
    @NonNull
    public final ImageView giveImage;
    @NonNull
    public final CircleImageView recvAvatarView;
    @NonNull
    public final RelativeLayout recvContainer;
    @NonNull
    public final TextView recvNickView;

    /**
     * The views must come in this order. The two CircleImageViews and the two RelativeLayouts
     * share types, so sender and receiver would swap without any error.
     */
    protected GiftReceiveBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView sendAvatarView
        , RelativeLayout sendContainer
        , TextView sendNickView
        , ImageView giftImageView
        , TextView giftNumView
        , ImageView giveImage
        , CircleImageView recvAvatarView
        , RelativeLayout recvContainer
        , TextView recvNickView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendAvatarView = sendAvatarView;
        this.sendContainer = sendContainer;
        this.sendNickView = sendNickView;
        this.giftImageView = giftImageView;
        this.giftNumView = giftNumView;
        this.giveImage = giveImage;
        this.recvAvatarView = recvAvatarView;
        this.recvContainer = recvContainer;
        this.recvNickView = recvNickView;
    }
}
