/*
 * Binds ProvinceActivity's list view from a root view and clears it on unbind. The list must exist
 * in the layout, and a second unbind throws because the target is already null.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class ProvinceActivity_ViewBinding extends FxActivity_ViewBinding {
  private ProvinceActivity target;

  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
