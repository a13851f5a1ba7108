/*
 * Fills ChargeActivity's view fields from the inflated layout. It also sends clicks on the two
 * payment views, the charge button, the back button and the bills entry to onViewClicked.
 * ButterKnife.bind in ChargeActivity.onCreate creates it, and unbind reverses all of this and may
 * be called only once.
 */
package com.pelmebex.parknine.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_library.widget.DrawableCenterTextView;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later.
   */
  private View wechatView;
  private View alipayView;
  private View chargeView;
  private View backView;
  private View billsView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout, so a broken layout fails
    // during binding rather than later through a null field.
    target.mTv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTv_gold'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", DrawableCenterTextView.class);
    wechatView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", DrawableCenterTextView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only receive a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_bills, "method 'onViewClicked'");
    billsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.mTv_gold = null;
    target.mRecyclerView = null;
    target.tvWechat = null;
    target.tvAlipay = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    billsView.setOnClickListener(null);
    billsView = null;
  }
}
