/*
 * Connects LoanActivity's annotated fields and its click handler to views under a given root. Each
 * field is looked up by id and cast to TextView, and four views get debouncing listeners that all
 * forward to onViewClicked. unbind reverses this once, clearing the fields and detaching the
 * listeners; a second call throws IllegalStateException.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  /**
   * These views are kept so unbind can detach their listeners.
   */
  private View viewSubmit;

  private View viewRefundDetails;

  private View viewBack;

  private View viewTime;

  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    // tv_submit is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // ButterKnife's debouncing listener suppresses a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    // iv_back, ll_refund_details and ll_time are click-only bindings with no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_details, "method 'onViewClicked'");
    viewRefundDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLoanTime = null;
    target.tvRefund = null;
    target.tvSubmit = null;
    target.tvRefundTime = null;
    target.etMoney = null;

    // Detaching the listeners drops their references back to the activity along with the stored
    // views.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefundDetails.setOnClickListener(null);
    viewRefundDetails = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
