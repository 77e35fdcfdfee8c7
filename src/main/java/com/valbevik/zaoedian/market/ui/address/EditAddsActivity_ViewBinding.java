/*
 * Wires EditAddsActivity's form fields to views found under a root view, and routes clicks on the
 * city line and the location button to the activity's onClick. The constructor must run before the
 * activity touches its view fields. unbind reverses every assignment and clears the target, so a
 * second call fails.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class EditAddsActivity_ViewBinding extends FxActivity_ViewBinding {
  private EditAddsActivity target;

  private View viewAddCity;

  private View viewAddLocation;

  public EditAddsActivity_ViewBinding(EditAddsActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddsActivity_ViewBinding(final EditAddsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addName = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", EditText.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", EditText.class);
    // The city view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.add_city, "field 'addCity' and method 'onClick'");
    target.addCity = Utils.castView(view, R.id.add_city, "field 'addCity'", TextView.class);
    viewAddCity = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // opens the region picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailaAdds = Utils.findRequiredViewAsType(source, R.id.detaila_adds, "field 'detailaAdds'", EditText.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // The location button is bound only for clicks, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.add_location, "method 'onClick'");
    viewAddLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addName = null;
    target.addPhone = null;
    target.addCity = null;
    target.detailaAdds = null;
    target.cbSelect = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    viewAddCity.setOnClickListener(null);
    viewAddCity = null;
    viewAddLocation.setOnClickListener(null);
    viewAddLocation = null;

    super.unbind();
  }
}
