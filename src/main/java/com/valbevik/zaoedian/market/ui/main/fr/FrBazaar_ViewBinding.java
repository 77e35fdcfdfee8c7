/*
 * Connects the view fields of FrBazaar to the inflated layout and routes five clickable views to
 * its onClick. The constructor looks up each required view by id, casts it into the matching field
 * and attaches a debouncing click listener; seek_goods gets only a listener and no field. unbind
 * reverses this once: it clears the fields on the target, detaches and drops each listener
 * reference, and then lets the superclass unbind.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.custom.viewpage.CirclePageIndicator;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.jude.rollviewpager.RollPagerView;

public class FrBazaar_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FrBazaar target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View imgSwitchClick;
  private View selClassifyClick;
  private View tvCollectionClick;
  private View tvViewNumClick;
  private View seekGoodsClick;

  public FrBazaar_ViewBinding(final FrBazaar target, View view) {
    super(target, view);
    this.target = target;

    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so renaming a field or an id means updating this string too.
    View view_imgSwitch = Utils.findRequiredView(view, R.id.img_switch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view_imgSwitch, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    imgSwitchClick = view_imgSwitch;
    // Each listener forwards to the single onClick in FrBazaar, which switches on the view id, and
    // the debouncing listener drops rapid repeat clicks.
    view_imgSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need fields but no clicks, so each is looked up and cast in one step.
    target.rollPagerView = Utils.findRequiredViewAsType(view, R.id.rollViewpager, "field 'rollPagerView'", RollPagerView.class);
    target.diaVp = Utils.findRequiredViewAsType(view, R.id.dia_vp, "field 'diaVp'", ViewPager.class);
    target.wlIndicator = Utils.findRequiredViewAsType(view, R.id.wl_indicator, "field 'wlIndicator'", CirclePageIndicator.class);
    target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);

    View view_selClassify = Utils.findRequiredView(view, R.id.selClassify, "field 'selClassify' and method 'onClick'");
    target.selClassify = Utils.castView(view_selClassify, R.id.selClassify, "field 'selClassify'", TextView.class);
    selClassifyClick = view_selClassify;
    view_selClassify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view_tvCollection = Utils.findRequiredView(view, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view_tvCollection, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionClick = view_tvCollection;
    view_tvCollection.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view_tvViewNum = Utils.findRequiredView(view, R.id.tv_viewNum, "field 'tvViewNum' and method 'onClick'");
    target.tvViewNum = Utils.castView(view_tvViewNum, R.id.tv_viewNum, "field 'tvViewNum'", TextView.class);
    tvViewNumClick = view_tvViewNum;
    view_tvViewNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Only a click handler is bound here, because FrBazaar has no field for this view.
    View view_seekGoods = Utils.findRequiredView(view, R.id.seek_goods, "method 'onClick'");
    seekGoodsClick = view_seekGoods;
    view_seekGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrBazaar target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views.
    target.imgSwitch = null;
    target.rollPagerView = null;
    target.diaVp = null;
    target.wlIndicator = null;
    target.recycler = null;
    target.selClassify = null;
    target.tvCollection = null;
    target.tvViewNum = null;

    // The listeners are removed so the views no longer call back into the fragment once it is
    // unbound.
    imgSwitchClick.setOnClickListener(null);
    imgSwitchClick = null;
    selClassifyClick.setOnClickListener(null);
    selClassifyClick = null;
    tvCollectionClick.setOnClickListener(null);
    tvCollectionClick = null;
    tvViewNumClick.setOnClickListener(null);
    tvViewNumClick = null;
    seekGoodsClick.setOnClickListener(null);
    seekGoodsClick = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
