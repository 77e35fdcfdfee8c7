/*
 * Connects ConfirmOrderActivity's annotated view fields and click handler to its layout. The
 * constructor looks up each required view by id and assigns it to the activity. It also wires the
 * address, delivery-time and continue views to onClick through debouncing listeners. Those clicked
 * views are kept in fields so unbind can detach their listeners and drop every reference before
 * the parent binding releases its own.
 */
package com.valbevik.zaoedian.market.ui.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.custom.textview.SizeAdjustingTextView;

public class ConfirmOrderActivity_ViewBinding extends FxActivity_ViewBinding {
  private ConfirmOrderActivity target;

  private View view2131296628;

  private View view2131296828;

  private View view2131296533;

  private View view2131296841;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the given description when the id is absent or the view has
    // the wrong type.
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The send_time view both fills vSendTime and receives clicks, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.send_time, "field 'vSendTime' and method 'onClick'");
    target.vSendTime = Utils.castView(view, R.id.send_time, "field 'vSendTime'", ItemView.class);
    view2131296828 = view;
    // The debouncing listener drops clicks that arrive in quick succession. All four listeners
    // forward to the same onClick switch, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'storeGroup'", LinearLayout.class);
    target.shopCartSumMoney = Utils.findRequiredViewAsType(source, R.id.shopCartSumMoney, "field 'shopCartSumMoney'", SizeAdjustingTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_adds, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_adds, "method 'onClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCartContinue, "method 'onClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person = null;
    target.contactPerson = null;
    target.location = null;
    target.radioGroup = null;
    target.vSendTime = null;
    target.storeGroup = null;
    target.shopCartSumMoney = null;

    // Removing the listeners means these views no longer hold this binding, or through it the
    // activity, after unbinding.
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;

    super.unbind();
  }
}
