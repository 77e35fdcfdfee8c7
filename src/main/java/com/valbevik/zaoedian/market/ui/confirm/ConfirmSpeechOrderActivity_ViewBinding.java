/*
 * Fills ConfirmSpeechOrderActivity's bound view fields from a root view. Clicks on ll_adds,
 * send_time, ic_adds and shopCartContinue are routed to its single onClick through debouncing
 * listeners. unbind clears the fields and listeners in reverse, and a second unbind throws.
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

public class ConfirmSpeechOrderActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ConfirmSpeechOrderActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View llAddsView;

  private View sendTimeView;

  private View icAddsView;

  private View shopCartContinueView;

  public ConfirmSpeechOrderActivity_ViewBinding(ConfirmSpeechOrderActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity's initView sets it.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSpeechOrderActivity_ViewBinding(final ConfirmSpeechOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_adds, "field 'llAdds' and method 'onClick'");
    target.llAdds = Utils.castView(view, R.id.ll_adds, "field 'llAdds'", LinearLayout.class);
    llAddsView = view;
    // The debouncing listener drops further clicks until its reset posts back to the main thread,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.send_time, "field 'vSendTime' and method 'onClick'");
    target.vSendTime = Utils.castView(view, R.id.send_time, "field 'vSendTime'", ItemView.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'storeGroup'", LinearLayout.class);
    target.shopCartSumMoney = Utils.findRequiredViewAsType(source, R.id.shopCartSumMoney, "field 'shopCartSumMoney'", SizeAdjustingTextView.class);
    // ic_adds is bound only for clicks. The activity looks up its own reference through getView.
    view = Utils.findRequiredView(source, R.id.ic_adds, "method 'onClick'");
    icAddsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCartContinue, "method 'onClick'");
    shopCartContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSpeechOrderActivity target = this.target;
    // A repeated unbind fails fast instead of clearing a detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdds = null;
    target.person = null;
    target.contactPerson = null;
    target.location = null;
    target.radioGroup = null;
    target.vSendTime = null;
    target.storeGroup = null;
    target.shopCartSumMoney = null;

    // Detaching the listeners drops their references to the target, so it is not held after
    // unbind.
    llAddsView.setOnClickListener(null);
    llAddsView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    icAddsView.setOnClickListener(null);
    icAddsView = null;
    shopCartContinueView.setOnClickListener(null);
    shopCartContinueView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
