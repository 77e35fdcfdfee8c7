/*
 * Connects the four clickable views of the agreement layout to AgreementDialog.onClick and keeps
 * references to them so unbind can detach them later. Each id is looked up with findRequiredView,
 * which throws when the view is missing. Each view gets a DebouncingOnClickListener that forwards
 * the clicked view to the dialog. unbind works once. A second call throws IllegalStateException
 * because target is already null.
 */
package com.valbevik.zaoedian.market.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View agreementView;

  private View policyView;

  private View tvCancelView;

  private View tvSureView;

  /**
   * Searches from the window's decor view, so the dialog's content must already be set when this
   * constructor is used.
   */
  public AgreementDialog_ViewBinding(AgreementDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    this.agreementView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'onClick'");
    this.policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    this.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    this.tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog agreementDialog = this.target;
    // A null target means unbind already ran.
    if (agreementDialog != null) {
      this.target = null;
      // Listeners are cleared before the references are dropped, so the views no longer call back
      // into the dialog.
      this.agreementView.setOnClickListener(null);
      this.agreementView = null;
      this.policyView.setOnClickListener(null);
      this.policyView = null;
      this.tvCancelView.setOnClickListener(null);
      this.tvCancelView = null;
      this.tvSureView.setOnClickListener(null);
      this.tvSureView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
