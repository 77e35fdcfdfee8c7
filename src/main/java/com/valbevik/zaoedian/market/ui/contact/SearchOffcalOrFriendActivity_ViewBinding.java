/*
 * Sets the activity's five annotated view fields to views found by id under the given root, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;

public class SearchOffcalOrFriendActivity_ViewBinding extends FxActivity_ViewBinding {
  private SearchOffcalOrFriendActivity target;

  public SearchOffcalOrFriendActivity_ViewBinding(SearchOffcalOrFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOffcalOrFriendActivity_ViewBinding(SearchOffcalOrFriendActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all five views.
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchOffcalOrFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterEdit = null;
    target.tvSearchContent = null;
    target.llSearch = null;
    target.listView = null;
    target.refresh = null;

    // The fields are nulled before the base class releases its own bindings.
    super.unbind();
  }
}
