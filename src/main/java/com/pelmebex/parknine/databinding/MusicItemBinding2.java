/*
 * Holds a cover ImageView and a bindable MusicInfo for a song row, and the constructor stores the
 * view once.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * Base for a selected-song row bound to a MusicInfo.
 */
public abstract class MusicItemBinding2 extends ViewDataBinding {

    @Bindable
    protected MusicInfo musicInfo;

    @NonNull
    public final ImageView coverImage;

    protected MusicItemBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }
}
