/*
 * Connects LoginActivity to its layout: it finds the form views under the given root, stores them
 * in the activity's fields, and sends clicks on nine views to the activity's single onClick, which
 * dispatches by view id. It keeps its own references to the clickable views so unbind can detach
 * their listeners after clearing every field it set. It then hands over to FxActivity_ViewBinding
 * for the base class's bindings.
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

public class LoginActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners; tvPersonView and tvEnterpriseView point at
   * the same views stored in target.tvPerson and target.tvEnterprise.
   */
  private View tvPersonView;
  private View tvEnterpriseView;
  private View vQQView;
  private View vWeiXView;
  private View imWeiXView;
  private View imQQView;
  private View btnRegestView;
  private View btnLoginView;
  private View forgetPwdView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base bindings are made first, then the fields of this class.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, so a layout
    // change fails here rather than later as a null field.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCheckcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'edCheckcode'", EditText.class);
    target.rbYan = Utils.findRequiredViewAsType(source, R.id.rb_yan, "field 'rbYan'", CheckBox.class);
    target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rb_pwd, "field 'rbPwd'", CheckBox.class);
    // For a view that is both a field and a click target, it is looked up once, cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // debounced, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise' and method 'onClick'");
    target.tvEnterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    tvEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personReg = Utils.findRequiredViewAsType(source, R.id.person_reg, "field 'personReg'", CheckBox.class);
    // The social-login, register, login and forgot-password views have no activity field; they get
    // only a listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.vQQ, "method 'onClick'");
    vQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vWeiX, "method 'onClick'");
    vWeiXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imWeiX, "method 'onClick'");
    imWeiXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imQQ, "method 'onClick'");
    imQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regest, "method 'onClick'");
    btnRegestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed; after this, the activity's view fields are
    // null and any code that touches them will throw.
    target.edPhone = null;
    target.edCheckcode = null;
    target.rbYan = null;
    target.rbPwd = null;
    target.tvPerson = null;
    target.tvEnterprise = null;
    target.personReg = null;

    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvEnterpriseView.setOnClickListener(null);
    tvEnterpriseView = null;
    vQQView.setOnClickListener(null);
    vQQView = null;
    vWeiXView.setOnClickListener(null);
    vWeiXView = null;
    imWeiXView.setOnClickListener(null);
    imWeiXView = null;
    imQQView.setOnClickListener(null);
    imQQView = null;
    btnRegestView.setOnClickListener(null);
    btnRegestView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    // Base bindings are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
