/*
 * Binds MarketsActivity's empty-state text and list view by id. It makes the empty text clickable,
 * routing taps through a debouncing listener to onClickView. The base binding is handled first
 * when binding and last when unbinding. A second call to unbind throws.
 */
package com.valbevik.zaoedian.market.ui.bazaar;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class MarketsActivity_ViewBinding extends FxActivity_ViewBinding {
  private MarketsActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvNullClickView;

  public MarketsActivity_ViewBinding(MarketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketsActivity_ViewBinding(final MarketsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing tv_null id throws at bind time, and the quoted text names the field in the error.
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'tv_null' and method 'onClickView'");
    target.tv_null = Utils.castView(view, R.id.tv_null, "field 'tv_null'", TextView.class);
    tvNullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The list field is bound to the id xlist_view, not to a listView id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MarketsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null = null;
    target.listView = null;

    tvNullClickView.setOnClickListener(null);
    tvNullClickView = null;

    super.unbind();
  }
}
