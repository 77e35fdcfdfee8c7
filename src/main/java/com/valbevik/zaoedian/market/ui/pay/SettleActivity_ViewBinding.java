/*
 * Connects SettleActivity's text views and pay-method items to the layout, and sends taps on the
 * Alipay item, the WeChat item and the order button to its onClick. The clickable views are kept
 * so unbind can detach their listeners before clearing the fields.
 */
package com.valbevik.zaoedian.market.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.MenuItemView;

// Generated code from Butter Knife. Do not modify!
public class SettleActivity_ViewBinding extends FxActivity_ViewBinding {
  private SettleActivity target;

  /**
   * These views are held only so unbind can remove the listeners set on them.
   */
  private View itemZfbView;

  private View itemWxView;

  private View btnOrderView;

  public SettleActivity_ViewBinding(SettleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettleActivity_ViewBinding(final SettleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPriceTv'", TextView.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'sendPrice'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_SumMoney, "field 'tvSumMoney'", TextView.class);
    target.tvSumMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_SumMoney1, "field 'tvSumMoney1'", TextView.class);
    // The description string only serves as the error text if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.item_zfb, "field 'itemZfb' and method 'onClick'");
    target.itemZfb = Utils.castView(view, R.id.item_zfb, "field 'itemZfb'", MenuItemView.class);
    itemZfbView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so double taps do not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wx, "field 'itemWx' and method 'onClick'");
    target.itemWx = Utils.castView(view, R.id.item_wx, "field 'itemWx'", MenuItemView.class);
    itemWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // itemYl is only cast and gets no click listener, so its taps never reach onClick.
    target.itemYl = Utils.findRequiredViewAsType(source, R.id.item_yl, "field 'itemYl'", MenuItemView.class);
    // The order button has no field in the activity; only its listener is set, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettleActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPriceTv = null;
    target.sendPrice = null;
    target.tvSumMoney = null;
    target.tvSumMoney1 = null;
    target.itemZfb = null;
    target.itemWx = null;
    target.itemYl = null;

    // The click listeners refer to the activity, so they are removed before the views are dropped.
    itemZfbView.setOnClickListener(null);
    itemZfbView = null;
    itemWxView.setOnClickListener(null);
    itemWxView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;

    super.unbind();
  }
}
