/*
 * Binds the countdown panel's close button, avatar and three texts into a PrepareViewHolder by id,
 * and clears them on unbind. unbind nulls the stored target first, so only the first call
 * succeeds.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;

public class KtvView$PrepareViewHolder_ViewBinding implements Unbinder {
  private KtvView.PrepareViewHolder target;

  @UiThread
  public KtvView$PrepareViewHolder_ViewBinding(KtvView.PrepareViewHolder target, View source) {
    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    // tv_tips must be a SuperTextView in this layout, unlike the choose-song and no-song panels,
    // where it is bound as a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.PrepareViewHolder target = this.target;
    // A repeated unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.ivAvatar = null;
    target.tvNoUser = null;
    target.tvSongName = null;
    target.tvTips = null;
  }
}
