/*
 * Binds the no-song panel's four views into a NoSongViewHolder by id and clears them on unbind.
 * The stored target doubles as the bound flag: unbind nulls it, so a second call throws.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;

public class KtvView$NoSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.NoSongViewHolder target;

  @UiThread
  public KtvView$NoSongViewHolder_ViewBinding(KtvView.NoSongViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type; tvChooseSong
    // must be a SuperTextView.
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChooseSong = Utils.findRequiredViewAsType(source, R.id.tv_choose_song, "field 'tvChooseSong'", SuperTextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.NoSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same four fields the constructor set, so the holder keeps no view reference
    // after unbind.
    target.tvNoUser = null;
    target.tvTips = null;
    target.tvChooseSong = null;
    target.ibClose = null;
  }
}
