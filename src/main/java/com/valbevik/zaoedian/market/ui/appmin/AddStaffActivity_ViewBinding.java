/*
 * Hooks up the required tv_save view so that its taps go to AddStaffActivity.onClick through a
 * debouncing listener. No field of the activity is assigned. unbind removes the listener, drops
 * the view reference and may run only once.
 */
package com.valbevik.zaoedian.market.ui.appmin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class AddStaffActivity_ViewBinding extends FxActivity_ViewBinding {
  private AddStaffActivity target;

  private View tvSaveView;

  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string appears in the failure message if the layout has no tv_save view.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStaffActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is detached, so the view no longer holds a reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
