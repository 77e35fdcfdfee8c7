/*
 * Connects a FrHome fragment to its inflated layout. The constructor looks up each required view
 * in source by id and stores in a fragment field the ones the fragment declares. It gives every
 * clickable view a listener that forwards to target.onClick. Views needed only for their listener
 * are kept in this object so unbind can detach them later. unbind undoes this work once, clearing
 * the fragment fields and the listeners before handing off to the parent binding.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.TextViewAd;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.jude.rollviewpager.RollPagerView;

public class FrHome_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means the binding has been
   * released, so a second unbind fails.
   */
  private FrHome target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; seekGoods, tvMore,
   * tvVoice, tvInventory, tvSupplier and tvOrder have no field on the fragment at all.
   */
  private View imgLogoView;
  private View tvNoticeView;
  private View seekGoodsView;
  private View tvMoreView;
  private View tvVoiceView;
  private View tvInventoryView;
  private View tvSupplierView;
  private View tvOrderView;

  public FrHome_ViewBinding(final FrHome target, View source) {
    // The parent binds the views FxFragment declares first, then this class binds the rest.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onClick'");
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once. Every listener here passes its view to
    // the same onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollViewpager, "field 'rollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextViewAd.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", EmptyRecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", EmptyRecyclerView.class);
    // Bound for its click only, so no fragment field is written.
    view = Utils.findRequiredView(source, R.id.seek_goods, "method 'onClick'");
    seekGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onClick'");
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory, "method 'onClick'");
    tvInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'onClick'");
    tvSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrHome target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.rollPagerView = null;
    target.tvNotice = null;
    target.recycler1 = null;
    target.recycler2 = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    seekGoodsView.setOnClickListener(null);
    seekGoodsView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvInventoryView.setOnClickListener(null);
    tvInventoryView = null;
    tvSupplierView.setOnClickListener(null);
    tvSupplierView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    super.unbind();
  }
}
