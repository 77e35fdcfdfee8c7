/*
 * Connects ForgetActivity to its layout with Butterknife helpers. The constructor sets eight view
 * fields and routes the tv_code, tv_person, tv_enterprise and btn_register views to onClick
 * through debouncing listeners. unbind clears those fields, detaches the four listeners and
 * refuses a second call.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends FxActivity_ViewBinding {
  private ForgetActivity target;

  /**
   * Kept apart from target.mTv_code so that unbind can still detach the listener after the
   * activity's field is cleared.
   */
  private View tvCodeView;

  private View tvPersonView;

  private View tvEnterpriseView;

  private View btnRegisterView;

  /**
   * The window's decor view is searched, so the content layout must already be set, or the
   * required lookups throw.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUser_name'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.mEd_checkcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'mEd_checkcode'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener, and castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTv_code' and method 'onClick'");
    target.mTv_code = Utils.castView(view, R.id.tv_code, "field 'mTv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password1, "field 'mPassword'", EditText.class);
    target.rbYan = Utils.findRequiredViewAsType(source, R.id.rb_yan, "field 'rbYan'", CheckBox.class);
    // The person tab uses the same pattern, a field plus a click route to onClick.
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The enterprise tab is bound the same way as the person tab.
    view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise' and method 'onClick'");
    target.tvEnterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    tvEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets only a click route and no field.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUser_name = null;
    target.edPhone = null;
    target.mEd_checkcode = null;
    target.mTv_code = null;
    target.mPassword = null;
    target.rbYan = null;
    target.tvPerson = null;
    target.tvEnterprise = null;

    // Each anonymous listener captures target, so detaching all four stops the views from keeping
    // the activity reachable.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvEnterpriseView.setOnClickListener(null);
    tvEnterpriseView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
