/*
 * Connects PhotoPreviewActivity's @BindView fields to views in the source view, and clears them
 * again on unbind. The constructor looks up the pager and the title by id with
 * findRequiredViewAsType, which also checks the view's type. unbind nulls both fields after first
 * clearing its own target reference.
 */
package com.pelmebex.parknine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.ViewPagerFixed;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPreviewActivity target;

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mViewPager'", ViewPagerFixed.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvTitle = null;
    }
}
