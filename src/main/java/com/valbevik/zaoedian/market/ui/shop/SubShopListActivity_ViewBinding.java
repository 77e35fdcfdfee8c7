/*
 * Binds the select-all row, the select-all text and the confirm text of the branch list after the
 * base page's views. Taps on both texts go to the activity's onClick, which switches on the view
 * id. The two tapped views are kept so unbind can detach their listeners before dropping them.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BaseSeekListPage_ViewBinding;

public class SubShopListActivity_ViewBinding extends BaseSeekListPage_ViewBinding {
  private SubShopListActivity target;

  private View tvCheckAllView;
  private View tvAffirmView;

  @UiThread
  public SubShopListActivity_ViewBinding(SubShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubShopListActivity_ViewBinding(final SubShopListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_checkAll, "field 'tvCheckAll' and method 'onClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_checkAll, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    // Butter Knife's debouncing listener ignores taps that follow too closely on the previous one,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onClick'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubShopListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.tvCheckAll = null;
    target.tvAffirm = null;

    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;

    super.unbind();
  }
}
