/*
 * Abstract base holding four view references of a music item together with two bindable variables,
 * a MusicInfo and a click listener. Nothing here sets or applies the variables; that is left to a
 * subclass. Views are assigned once in the constructor and stay fixed.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public abstract class MusicItemBinding extends ViewDataBinding {

    @Bindable
    protected MusicInfo mMusicInfo;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected MusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
         , com.coorchice.library.SuperTextView actionView
         , android.widget.TextView titleView
         , android.widget.TextView subtitleView
         , android.widget.TextView durationView
    ) {
        // Casts the Object component to DataBindingComponent; null passes, and any other type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

        @NonNull
        public final com.coorchice.library.SuperTextView actionView;
        @NonNull
        public final android.widget.TextView titleView;
        @NonNull
        public final android.widget.TextView subtitleView;
        @NonNull
        public final android.widget.TextView durationView;
}
