/*
 * Binds the activity's list view on top of the base binder. unbind clears that field, then lets
 * the base binder clear its own, and it throws if called a second time.
 */
package com.valbevik.zaoedian.market.ui.collcetion;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class CollectionActivity_ViewBinding extends FxActivity_ViewBinding {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistview = null;

    super.unbind();
  }
}
