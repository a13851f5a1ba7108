/*
 * ButterKnife binding for TagsView. The constructor finds the six annotated views in the source
 * view by id and assigns them to the target's package-visible fields, and unbind nulls them all.
 * unbind may run only once, because the first call clears the target reference.
 */
package com.pelmebex.parknine.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;

public class TagsView_ViewBinding implements Unbinder {
  private TagsView target;

  @UiThread
  public TagsView_ViewBinding(TagsView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, and the
    // quoted field name is used in its error message.
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.ivUserCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_charm_level, "field 'ivUserCharmLevel'", ImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOfficial = null;
    target.ivNewUser = null;
    target.ivUserLevel = null;
    target.ivUserCharmLevel = null;
    target.llTags = null;
    target.tvGender = null;
  }
}
