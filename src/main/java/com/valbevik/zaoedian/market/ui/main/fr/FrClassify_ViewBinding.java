/*
 * Connects FrClassify's three bound views and routes taps on the market switch and search views to
 * FrClassify.onClick; unbind clears the fields, detaches both listeners and calls the base unbind.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;

public class FrClassify_ViewBinding extends FxFragment_ViewBinding {
  private FrClassify target;

  /**
   * The switch and search views have no field on the fragment; they are kept here only so unbind
   * can remove their listeners.
   */
  private View imgSwitchView;

  private View seekGoodsView;

  @UiThread
  public FrClassify_ViewBinding(final FrClassify target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvGoodsList'", EmptyRecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // Throws at bind time when the layout lacks this id; the message names the method it serves.
    view = Utils.findRequiredView(source, R.id.img_switch, "method 'onClick'");
    imgSwitchView = view;
    // Repeated quick taps are dropped before the tap reaches the fragment's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_goods, "method 'onClick'");
    seekGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrClassify target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerClassify = null;
    target.rcvGoodsList = null;
    target.img = null;

    // Listeners are detached after the fields are cleared so no callback reaches the unbound
    // fragment.
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    seekGoodsView.setOnClickListener(null);
    seekGoodsView = null;

    super.unbind();
  }
}
