/*
 * Binds the search screen's seven views into the activity's fields by id after the base binding
 * runs, and clears them again on unbind. Each lookup uses Butter Knife's required-view helper,
 * which throws if the id is missing or the view has another type.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class ShopSearchActivity_ViewBinding extends FxActivity_ViewBinding {
  private ShopSearchActivity target;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
    target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
    // Assigns the cart view here; onCreate later assigns the same field again through getView.
    target.shopcartView = Utils.findRequiredViewAsType(source, R.id.shopcartView, "field 'shopcartView'", ShopCartView.class);
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    // unbind may run only once. A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchText = null;
    target.vSpeech = null;
    target.searchLayout = null;
    target.toolRight = null;
    target.toolbar = null;
    target.searchListview = null;
    target.shopcartView = null;

    super.unbind();
  }
}
