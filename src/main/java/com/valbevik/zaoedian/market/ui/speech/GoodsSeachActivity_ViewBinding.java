/*
 * Finds the search screen's input, speech icon, list and empty-text view in a view tree and
 * assigns them to the activity. unbind nulls these four fields and throws if it is called a second
 * time.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class GoodsSeachActivity_ViewBinding extends FxActivity_ViewBinding {
  private GoodsSeachActivity target;

  public GoodsSeachActivity_ViewBinding(GoodsSeachActivity target) {
    // The window's decor view serves as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSeachActivity_ViewBinding(GoodsSeachActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type.
    target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    target.vSpeechOrder = Utils.findRequiredViewAsType(source, R.id.vSpeechOrder, "field 'vSpeechOrder'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_Null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_Null'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSeachActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.vSpeechOrder = null;
    target.listview = null;
    target.tv_Null = null;

    super.unbind();
  }
}
