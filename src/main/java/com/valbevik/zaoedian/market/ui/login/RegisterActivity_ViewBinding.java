/*
 * Binds RegisterActivity's ten view fields from the given root and sends clicks on four views (the
 * code button, the agree image, the protocol text and the register button) to the activity's
 * onClick, which switches on the view id. References to those four views are kept so unbind can
 * remove their listeners after clearing every field. The base FxActivity_ViewBinding is released
 * last.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Of these four, only btnRegisterView has no matching activity field; all of them are kept so
   * unbind can detach their listeners.
   */
  private View tvCodeView;
  private View agreeView;
  private View textProtocolView;
  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these ids fails during binding.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rbYan1 = Utils.findRequiredViewAsType(source, R.id.rb_yan1, "field 'rbYan1'", CheckBox.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.rbYan2 = Utils.findRequiredViewAsType(source, R.id.rb_yan2, "field 'rbYan2'", CheckBox.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCheckcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'edCheckcode'", EditText.class);
    // tvCode is fetched once and used both as the field that TimeCount is built on and as the
    // click target for requesting a code.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener keeps a rapid second tap from reaching onClick; this matters here
    // because each accepted tap on tv_code calls time.start and getSmsCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onClick'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_protocol, "field 'textProtocol' and method 'onClick'");
    target.textProtocol = Utils.castView(view, R.id.text_protocol, "field 'textProtocol'", TextView.class);
    textProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RegisterActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners are removed, then the base bindings are released,
    // the same order as in LoginActivity_ViewBinding.
    target.userName = null;
    target.password = null;
    target.rbYan1 = null;
    target.password1 = null;
    target.rbYan2 = null;
    target.edPhone = null;
    target.edCheckcode = null;
    target.tvCode = null;
    target.agree = null;
    target.textProtocol = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    textProtocolView.setOnClickListener(null);
    textProtocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
