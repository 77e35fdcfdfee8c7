/*
 * Connects AlertPwdActivity to its layout with Butterknife helpers. The constructor looks up each
 * required view, assigns the activity's fields, and routes btn_register to onClick through a
 * debouncing listener. unbind reverses all of this, and the one-argument constructor uses the
 * window's decor view as the source.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class AlertPwdActivity_ViewBinding extends FxActivity_ViewBinding {
  private AlertPwdActivity target;

  private View btnRegisterView;

  public AlertPwdActivity_ViewBinding(AlertPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlertPwdActivity_ViewBinding(final AlertPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.rbYan1 = Utils.findRequiredViewAsType(source, R.id.rb_yan1, "field 'rbYan1'", CheckBox.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.rbYan2 = Utils.findRequiredViewAsType(source, R.id.rb_yan2, "field 'rbYan2'", CheckBox.class);
    target.newPwd1 = Utils.findRequiredViewAsType(source, R.id.new_pwd1, "field 'newPwd1'", EditText.class);
    target.rbYan3 = Utils.findRequiredViewAsType(source, R.id.rb_yan3, "field 'rbYan3'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    // The debouncing listener suppresses rapid repeat taps, so one press sends a single password
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertPwdActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.rbYan1 = null;
    target.newPwd = null;
    target.rbYan2 = null;
    target.newPwd1 = null;
    target.rbYan3 = null;

    // The anonymous listener captures target, so it is detached here to stop the button from
    // keeping the activity reachable.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
