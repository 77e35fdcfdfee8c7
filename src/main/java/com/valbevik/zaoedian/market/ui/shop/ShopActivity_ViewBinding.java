/*
 * Butter Knife view binding for ShopActivity. The constructor finds each bound id in the source
 * view, casts it and assigns it to the activity's fields, then attaches a debouncing click
 * listener on four ids. Each of those listeners forwards to ShopActivity.onClick. unbind clears
 * the fields and listeners in reverse, and a required id missing from the layout makes the
 * constructor throw.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.custom.textview.TextViewAd;

public class ShopActivity_ViewBinding extends FxActivity_ViewBinding {
  private ShopActivity target;

  private View tvShareView;
  private View tvAddCollaborateView;
  private View addCartView;
  private View buyBtnView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.zyTv = Utils.findRequiredViewAsType(source, R.id.zy_tv, "field 'zyTv'", TextView.class);
    // tv_share is both a bound field and a click target, so the view is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap cannot send two collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textAd = Utils.findRequiredViewAsType(source, R.id.textAd, "field 'textAd'", TextViewAd.class);
    target.zedScrollTitleBar = Utils.findRequiredViewAsType(source, R.id.zed_scrollTitleBar, "field 'zedScrollTitleBar'", TabLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", AppBarLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
    target.shopcartView = Utils.findRequiredViewAsType(source, R.id.shopcartView, "field 'shopcartView'", ShopCartView.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // These three ids have no field. Only the view is kept, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_addCollaborate, "method 'onClick'");
    tvAddCollaborateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart, "method 'onClick'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onClick'");
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeImg = null;
    target.storeAddress = null;
    target.zyTv = null;
    target.tvShare = null;
    target.textAd = null;
    target.zedScrollTitleBar = null;
    target.topLayout = null;
    target.contentPager = null;
    target.shopcartView = null;
    target.buttomLayout = null;
    target.coordinatorLayout = null;

    // Removing the listeners drops their references to the activity, so views that outlive the
    // screen do not keep it alive.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvAddCollaborateView.setOnClickListener(null);
    tvAddCollaborateView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;

    // Base fields are released last, after this class's own fields.
    super.unbind();
  }
}
