/*
 * Holds final references to the views of an edit form (two labels, three text inputs, an icon and
 * a title bar) and a bindable click listener. A subclass resolves those views from the inflated
 * layout and passes them to the constructor, which stores them. The subclass must also implement
 * setClickListener, which is the only way this type exposes for filling mClickListener.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.ui.widget.ClearEditText;

public abstract class EditFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ClearEditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final ClearEditText thirdEdit;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Bindable
    protected View.OnClickListener mClickListener;

    protected EditFormBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstLabel
        , TextView secondLabel
        , ClearEditText firstEdit
        , EditText secondEdit
        , ClearEditText thirdEdit
        , ImageView iconView
        , TitleBar titleBar
    ) {
        // bindingComponent arrives as Object and is cast on the way to the superclass, so any
        // non-null value that is not a DataBindingComponent throws ClassCastException here.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Each view is stored exactly as passed and no null check is made, so the @NonNull marks
        // depend on the subclass passing real views.
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.iconView = iconView;
        this.titleBar = titleBar;
    }

    /**
     * Implementations are expected to store the listener in mClickListener and schedule a rebind
     * so that the bound views pick it up.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
