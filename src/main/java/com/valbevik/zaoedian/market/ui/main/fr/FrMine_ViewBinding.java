/*
 * Binds FrMine's annotated fields to views in the given layout and routes clicks on twelve views
 * to fxOnclick through debouncing listeners, and unbind undoes both. The constructor lets the
 * superclass bind first, then looks up each view, failing with the quoted field or method
 * description if a required view is missing or of the wrong type. Every clickable view is kept in
 * its own field only so unbind can remove its listener. unbind works once; a second call throws.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;

public class FrMine_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FrMine target;

  /**
   * This field and the eleven like it hold the clickable views solely so unbind can detach their
   * listeners.
   */
  private View view2131296883;

  private View view2131296884;

  private View view2131296882;

  private View view2131296695;

  private View view2131296762;

  private View view2131296538;

  private View view2131297018;

  private View view2131296713;

  private View view2131296507;

  private View view2131296506;

  private View view2131296992;

  private View view2131296965;

  @UiThread
  public FrMine_ViewBinding(FrMine target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each lookup in turn.
    View view;
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.stay_pay, "field 'stayPay' and method 'fxOnclick'");
    target.stayPay = Utils.castView(view, R.id.stay_pay, "field 'stayPay'", TextView.class);
    view2131296883 = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick, which forwards
    // the clicked view so fxOnclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_receive, "field 'stayReceive' and method 'fxOnclick'");
    target.stayReceive = Utils.castView(view, R.id.stay_receive, "field 'stayReceive'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_comment, "field 'stayComment' and method 'fxOnclick'");
    target.stayComment = Utils.castView(view, R.id.stay_comment, "field 'stayComment'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_money, "field 'outMoney' and method 'fxOnclick'");
    target.outMoney = Utils.castView(view, R.id.out_money, "field 'outMoney'", TextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    // Bound before relevancy_company, yet order among lookups does not matter since each searches
    // the same source view.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relevancy_company, "field 'relevancyCompany' and method 'fxOnclick'");
    target.relevancyCompany = Utils.castView(view, R.id.relevancy_company, "field 'relevancyCompany'", TextView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The remaining seven views are bound only for clicks and assign no field on the fragment.
    view = Utils.findRequiredView(source, R.id.icon_setting, "method 'fxOnclick'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'fxOnclick'");
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'fxOnclick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_mine_zh, "method 'fxOnclick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_mine_zfjl, "method 'fxOnclick'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depositAdminister, "method 'fxOnclick'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "method 'fxOnclick'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrMine target = this.target;
    // Guards against a second unbind, since every stored view is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the guard holds even if later steps throw.
    this.target = null;

    // Drops the fragment's references to the views so the layout can be released while the
    // fragment lives on.
    target.toolRight = null;
    target.mIcon = null;
    target.name = null;
    target.stayPay = null;
    target.stayReceive = null;
    target.stayComment = null;
    target.outMoney = null;
    target.companyName = null;
    target.relevancyCompany = null;
    target.recycler = null;

    // Removing each listener also drops the listener's hold on target.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
