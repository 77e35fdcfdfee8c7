/*
 * Wires NewDemandActivity's annotated fields and click handler to the views of its layout. The
 * constructors look up each view by id, assign the fields, and attach debouncing listeners that
 * forward to target.onClick. unbind reverses this and may be called only once.
 */
package com.valbevik.zaoedian.market.ui.demand;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class NewDemandActivity_ViewBinding extends FxActivity_ViewBinding {
  private NewDemandActivity target;

  private View tvSelShopView;
  private View ivIconView;
  private View tvSubmitView;

  public NewDemandActivity_ViewBinding(NewDemandActivity target) {
    // Searches for the ids from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public NewDemandActivity_ViewBinding(final NewDemandActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_selShop, "field 'tvSelShop' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning the field.
    target.tvSelShop = Utils.castView(view, R.id.tv_selShop, "field 'tvSelShop'", TextView.class);
    tvSelShopView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The submit button has no field, only a listener, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDemandActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelShop = null;
    target.ivIcon = null;
    target.etName = null;
    target.etRemark = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    tvSelShopView.setOnClickListener(null);
    tvSelShopView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The parent's bindings are cleared only after this class's own bindings.
    super.unbind();
  }
}
