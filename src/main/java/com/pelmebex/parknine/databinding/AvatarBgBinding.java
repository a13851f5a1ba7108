/*
 * Holds typed references to an avatar image and two text views of one layout, plus a bindable
 * bgInfo value for subclasses to read when binding. The constructor hands the root and field count
 * to ViewDataBinding and stores the views, which stay fixed for the life of the binding.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;

public abstract class AvatarBgBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected BgInfo bgInfo;
  // views
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  protected AvatarBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameText, TextView descText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descText = descText;
  }
}
