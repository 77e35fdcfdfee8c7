/*
 * Connects StaffListActivity to its layout. The constructor finds the select-all bar, the
 * select-all text and the confirm text by id and stores them in the activity's fields. Taps on the
 * two text views go to the activity's onClick through debouncing listeners. unbind undoes all of
 * this and may run only once.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BaseSeekListPage_ViewBinding;

public class StaffListActivity_ViewBinding extends BaseSeekListPage_ViewBinding {
  private StaffListActivity target;

  private View tvCheckAllView;
  private View tvAffirmView;

  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    // The base class binds its own views first, before this class adds its three.
    super(target, source);

    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_checkAll, "field 'tvCheckAll' and method 'onClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_checkAll, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onClick'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    tvAffirmView = view;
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
    // A null target means unbind has already run, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed once the activity is gone.
    target.rlAll = null;
    target.tvCheckAll = null;
    target.tvAffirm = null;

    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
