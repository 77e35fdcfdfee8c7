/*
 * Binds the view fields of a StoreGoodsFr fragment on top of the bindings made by
 * FxFragment_ViewBinding, and clears them again. The constructor and unbind handle the same five
 * fields, so a field added to one must also be added to the other.
 */
package com.valbevik.zaoedian.market.ui.shop.fr;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.custom.listview.CustomInterceptListView;
import com.valbevik.zaoedian.market.custom.listview.ListNestedScrollView;

public class StoreGoodsFr_ViewBinding extends FxFragment_ViewBinding {
    private StoreGoodsFr target;

    public StoreGoodsFr_ViewBinding(StoreGoodsFr target, View source) {
        super(target, source);
        this.target = target;
        
        // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is
        // absent from the layout or the view has another type.
        target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'",TextView.class);
        target.secondMenuList = Utils.findRequiredViewAsType(source, R.id.secondMenuList, "field 'secondMenuList'",CustomInterceptListView.class);
        target.scList = Utils.findRequiredViewAsType(source, R.id.scList, "field 'scList'",CustomInterceptListView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ListNestedScrollView.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    }

    @Override
    public void unbind() {
        StoreGoodsFr target = this.target;
        // Nulling the stored target first makes a second unbind throw here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.layoutNull = null;
        target.secondMenuList = null;
        target.scList = null;
        target.nestedScrollView = null;
        target.contentLayout = null;

        super.unbind();
    }
}
