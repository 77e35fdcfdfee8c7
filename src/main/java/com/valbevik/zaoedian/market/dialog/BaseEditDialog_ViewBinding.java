/*
 * Fills BaseEditDialog's title and edit fields and routes clicks on dialog_one and dialog_two to
 * its onClick. Typed lookups throw when a view is missing or of another class. unbind nulls the
 * dialog's fields and detaches both listeners. A second call throws IllegalStateException.
 */
package com.valbevik.zaoedian.market.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;

public class BaseEditDialog_ViewBinding implements Unbinder {
  private BaseEditDialog target;

  private View dialogOneView;

  private View dialogTwoView;

  public BaseEditDialog_ViewBinding(BaseEditDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BaseEditDialog_ViewBinding(final BaseEditDialog target, View source) {
    this.target = target;
    // Assigns the dialog's package-private fields directly, which is why they are not private.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.dialog_one, "method 'onClick'");
    this.dialogOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // source is reassigned to the dialog_two view here; no later lookup uses it.
    source = Utils.findRequiredView(source, R.id.dialog_two, "method 'onClick'");
    this.dialogTwoView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditDialog baseEditDialog = this.target;
    if (baseEditDialog != null) {
      this.target = null;
      // Nulls the dialog's own fields, so calling setTitle or onClick after unbind fails.
      baseEditDialog.title = null;
      baseEditDialog.edit = null;
      this.dialogOneView.setOnClickListener(null);
      this.dialogOneView = null;
      this.dialogTwoView.setOnClickListener(null);
      this.dialogTwoView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
