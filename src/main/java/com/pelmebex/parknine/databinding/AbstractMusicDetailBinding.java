/*
 * Abstract holder for a music detail view: two SuperTextView buttons and title, singer and
 * uploader text views, all fixed at construction. A MusicInfo and a click listener are kept as
 * bindable fields for an implementing binding to apply to those views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public abstract class AbstractMusicDetailBinding extends ViewDataBinding {

    /**
     * Unlike the action binding's fields, these carry an m prefix and have no abstract setters
     * here, so an implementing class must provide its own.
     */
    @Bindable
    protected MusicInfo mMusicInfo;
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final SuperTextView firstButton;

    @NonNull
    public final SuperTextView secondButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView singerView;

    @NonNull
    public final TextView uploaderView;

    /**
     * Only casts the component and stores the five views; nothing is looked up or bound here, so a
     * subclass's arguments must follow this exact order.
     */
    protected AbstractMusicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SuperTextView firstButton,
        SuperTextView secondButton,
        TextView titleView,
        TextView singerView,
        TextView uploaderView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
        this.singerView = singerView;
        this.uploaderView = uploaderView;
    }
}
