/*
 * Abstract data-binding base for a chat input layout. A concrete subclass passes in its inflated
 * image, list, text-entry and hint views, which become final public fields. The subclass also
 * implements setClickListener for the mClickListener variable.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ChatInputBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final ImageView imageSend;
    @NonNull
    public final TextView hintText;


    /**
     * The views arrive already cast by the subclass. The base only forwards the binding component,
     * the root and the count of observed fields to ViewDataBinding.
     */
    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageLeft, ImageView imageRight, RecyclerView recyclerView,
                               EditText inputText, ImageView imageSend, TextView hintText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.recyclerView = recyclerView;
        this.inputText = inputText;
        this.imageSend = imageSend;
        this.hintText = hintText;
    }

    @Bindable
    protected View.OnClickListener mClickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
