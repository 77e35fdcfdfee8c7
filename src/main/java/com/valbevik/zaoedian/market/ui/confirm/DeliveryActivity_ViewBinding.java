/*
 * Looks up the list, refresh layout and empty-text views into DeliveryActivity's fields, with no
 * click bindings. unbind nulls them, and a second unbind throws.
 */
package com.valbevik.zaoedian.market.ui.confirm;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;

public class DeliveryActivity_ViewBinding extends FxActivity_ViewBinding {
  private DeliveryActivity target;

  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // The decor view is the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    // target is null after the first unbind, so repeating it fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refresh = null;
    target.textView = null;

    // The parent's bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
