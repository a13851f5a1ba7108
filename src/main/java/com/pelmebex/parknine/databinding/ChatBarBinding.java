/*
 * Base binding for a chat bar layout: it keeps final references to its views (navigation, a
 * message RecyclerView, the text input with its emoji and send icons, and a title) plus one
 * bindable click listener. The constructor passes the root and field count on to ViewDataBinding
 * and then stores each view, so code reaches them by field rather than by lookup.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * setClickListener is abstract here, so the concrete subclass stores the listener and decides
 * which views receive it. Null is accepted by its annotation.
 */
public abstract class ChatBarBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected View.OnClickListener clickListener;
  // views
  @NonNull
  public final Button backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView sendView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final TextView titleText;

  // setters
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  // methods
  protected ChatBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, View divider, ImageView avatarView, ImageView sendView,
      RecyclerView recyclerView, EditText inputText, ImageView emojiButton, TextView titleText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.divider = divider;
    this.avatarView = avatarView;
    this.sendView = sendView;
    this.recyclerView = recyclerView;
    this.inputText = inputText;
    this.emojiButton = emojiButton;
    this.titleText = titleText;
  }
}
