package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for the song-error report dialog: a container for the error checkboxes and a click
 * listener for its buttons.
 */
public abstract class ErrorsItemBinding extends ViewDataBinding {

    /**
     * Which view receives the listener is left to the concrete binding.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final LinearLayout errorsContainer;

    /**
     * The errors container is the only view this base exposes.
     */
    protected ErrorsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout errorsContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorsContainer = errorsContainer;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
