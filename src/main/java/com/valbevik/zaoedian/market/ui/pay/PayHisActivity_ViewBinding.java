/*
 * Binds the payment list view of PayHisActivity from its layout and clears it again on unbind.
 */
package com.valbevik.zaoedian.market.ui.pay;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class PayHisActivity_ViewBinding extends FxActivity_ViewBinding {
  private PayHisActivity target;

  public PayHisActivity_ViewBinding(PayHisActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayHisActivity_ViewBinding(PayHisActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'xlistView'", ListView.class);
  }

  @Override
  public void unbind() {
    PayHisActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistView = null;

    super.unbind();
  }
}
