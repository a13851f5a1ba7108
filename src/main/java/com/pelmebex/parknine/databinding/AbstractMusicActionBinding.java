/*
 * Abstract binding for a music row with two action buttons. It keeps the buttons as final fields
 * and declares setters for the MusicInfo and the click listener, so each subclass decides how the
 * two values reach its views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public abstract class AbstractMusicActionBinding extends ViewDataBinding {

    /**
     * Both fields are read in the subclass's executeBindings; assigning one directly schedules no
     * rebind, so write them through the setters below.
     */
    @Bindable
    protected MusicInfo musicInfo;
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    protected AbstractMusicActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView leftButton,
        TextView rightButton) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * MusicThanksBinding implements both setters: each stores the value, raises its own dirty bit
     * and requests a rebind.
     */
    public abstract void setMusicInfo(@Nullable MusicInfo MusicInfo);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
