/*
 * Binds the choose-song panel's tips text and choose-song button into a ChooseSongViewHolder by
 * id, and nulls them on unbind. unbind clears the stored target, so it can run only once and a
 * repeated call throws.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;

public class KtvView$ChooseSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.ChooseSongViewHolder target;

  @UiThread
  public KtvView$ChooseSongViewHolder_ViewBinding(KtvView.ChooseSongViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_tips is missing from source or is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChooseSong = Utils.findRequiredViewAsType(source, R.id.tv_choose_song, "field 'tvChooseSong'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.ChooseSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvChooseSong = null;
  }
}
