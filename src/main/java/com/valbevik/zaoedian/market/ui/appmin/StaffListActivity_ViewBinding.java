/*
 * Binds the appmin StaffListActivity. The required img_add view is looked up, and its taps are
 * passed to target.onClick through a debouncing listener. unbind takes the listener off, drops the
 * view reference and may run only once.
 */
package com.valbevik.zaoedian.market.ui.appmin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class StaffListActivity_ViewBinding extends FxActivity_ViewBinding {
  private StaffListActivity target;

  private View imgAddView;

  public StaffListActivity_ViewBinding(StaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only the listener is set here; no field of the activity is assigned.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;

    super.unbind();
  }
}
