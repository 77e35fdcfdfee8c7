/*
 * Connects AddStaffActivity's views to its fields by id. The icon, post picker, branch picker and
 * save button send clicks to AddStaffActivity.onClick through DebouncingOnClickListener. unbind
 * clears those fields, detaches the four listeners and then calls the base unbind, and it can run
 * only once per binding.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class AddStaffActivity_ViewBinding extends FxActivity_ViewBinding {
  private AddStaffActivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners after the target is
   * gone.
   */
  private View view2131296602;

  private View view2131297035;

  private View view2131297033;

  private View view2131297029;

  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    // The base binding runs first, and only then are this class's views looked up.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_post, "field 'tvSelPost' and method 'onClick'");
    target.tvSelPost = Utils.castView(view, R.id.tv_sel_post, "field 'tvSelPost'", TextView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selShop, "field 'tvSelShop' and method 'onClick'");
    target.tvSelShop = Utils.castView(view, R.id.tv_selShop, "field 'tvSelShop'", TextView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button gets no field of its own, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131297029 = view;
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
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.etNumber = null;
    target.etName = null;
    target.etTel = null;
    target.etPassword = null;
    target.tvSelPost = null;
    target.tvSelShop = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;

    // The base class is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
