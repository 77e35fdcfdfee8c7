/*
 * Connects FrCart's bound fields to views found in the inflated layout and routes taps on four of
 * them to FrCart.onClick. Each clickable view is also kept in a field here so unbind can detach
 * its listener; unbind clears the fragment's fields, detaches those listeners and then calls the
 * base unbind.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;

public class FrCart_ViewBinding extends FxFragment_ViewBinding {
  private FrCart target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field is nulled
   * separately.
   */
  private View toolRightView;

  private View tvRadioView;

  private View tvBtnOkView;

  private View tvNullView;

  @UiThread
  public FrCart_ViewBinding(final FrCart target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing the view on to the
    // fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_radio, "field 'tvRadio' and method 'onClick'");
    target.tvRadio = Utils.castView(view, R.id.tv_radio, "field 'tvRadio'", TextView.class);
    tvRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onClick'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    tvBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNull' and method 'onClick'");
    target.tvNull = Utils.castView(view, R.id.tv_null, "field 'tvNull'", TextView.class);
    tvNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrCart target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;
    target.expandableListView = null;
    target.tvRadio = null;
    target.tvBtnOk = null;
    target.tvAllprice = null;
    target.relativeLayout = null;
    target.tvNull = null;

    // Listeners are detached so the views no longer call into the unbound fragment.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    tvRadioView.setOnClickListener(null);
    tvRadioView = null;
    tvBtnOkView.setOnClickListener(null);
    tvBtnOkView = null;
    tvNullView.setOnClickListener(null);
    tvNullView = null;

    // Base unbind runs last and clears the views bound by FxFragment_ViewBinding.
    super.unbind();
  }
}
