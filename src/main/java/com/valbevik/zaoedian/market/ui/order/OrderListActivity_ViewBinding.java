/*
 * Binds the four views of the order list screen onto OrderListActivity's fields by id and clears
 * them again on unbind. Those fields stay null until this constructor runs, because the activity
 * never assigns them itself. unbind may run only once and throws if called again.
 */
package com.valbevik.zaoedian.market.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class OrderListActivity_ViewBinding extends FxActivity_ViewBinding {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.storeGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'storeGroup'", ListView.class);
    // The field name differs from the layout id inputOrder; the quoted description names the field
    // in the error raised for a missing view.
    target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputSearchText'", ClearEditText.class);
    target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeechOrder, "field 'vSpeech'", ImageView.class);
    target.serachEdit = Utils.findRequiredViewAsType(source, R.id.serach_edit, "field 'serachEdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeGroup = null;
    target.inputSearchText = null;
    target.vSpeech = null;
    target.serachEdit = null;

    super.unbind();
  }
}
