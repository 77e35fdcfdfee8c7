/*
 * Binds the goods-details screen's views and click handlers into a GoodsDetailsActivity and later
 * releases them. The constructor looks up each required view under the given root and stores it in
 * the activity's fields. It also wires four clickable views to the activity's single onClick
 * method through debouncing listeners, keeping each of those views in its own field here. unbind
 * must run once, after binding: it detaches those listeners, clears the activity fields, and then
 * lets the parent binding release its own views.
 */
package com.valbevik.zaoedian.market.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.jude.rollviewpager.RollPagerView;

public class GoodsDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners;
   * the activity never sees them.
   */
  private View view7f0902d0;

  private View view7f09030d;

  private View view7f0902bd;

  private View view7f0902bc;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    // The parent binding runs first, so its views are bound before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollViewpager, "field 'rollPagerView'", RollPagerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPrice'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llDetails'", LinearLayout.class);
    target.rcvRecommendList = Utils.findRequiredViewAsType(source, R.id.rcv_recommendList, "field 'rcvRecommendList'", RecyclerView.class);
    // tv_collect is both a field and a click target, so it is looked up once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three clickable views are not stored on the activity, and all four route to
    // the same onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_shopHome, "method 'onClick'");
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCollaborate, "method 'onClick'");
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCar, "method 'onClick'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollPagerView = null;
    target.goodsName = null;
    target.tv_spec = null;
    target.tv_sales = null;
    target.goodsPrice = null;
    target.llDetails = null;
    target.rcvRecommendList = null;
    target.tvCollect = null;

    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;

    // Runs last so the parent releases its bindings only after this class's own are gone.
    super.unbind();
  }
}
