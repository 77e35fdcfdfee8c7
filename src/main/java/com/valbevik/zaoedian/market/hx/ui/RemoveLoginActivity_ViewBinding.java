/*
 * Looks up tv_msg in the given root view and stores it on RemoveLoginActivity, after the
 * superclass binds its own views, then nulls it on unbind.
 */
package com.valbevik.zaoedian.market.hx.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class RemoveLoginActivity_ViewBinding extends FxActivity_ViewBinding {
  private RemoveLoginActivity target;

  public RemoveLoginActivity_ViewBinding(RemoveLoginActivity target) {
    // The window decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public RemoveLoginActivity_ViewBinding(RemoveLoginActivity target, View source) {
    super(target, source);
    this.target = target;

    // ButterKnife throws if the view with this id is missing or not a TextView.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoveLoginActivity target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;

    super.unbind();
  }
}
