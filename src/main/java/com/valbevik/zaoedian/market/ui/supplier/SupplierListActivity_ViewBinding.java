/*
 * Connects SupplierListActivity's recycler field to the view with id recycler, after the parent
 * binding handles the base page's views, and clears it in unbind. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.valbevik.zaoedian.market.ui.supplier;

import android.view.View;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BaseSeekListPage_ViewBinding;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;

public class SupplierListActivity_ViewBinding extends BaseSeekListPage_ViewBinding {
    private SupplierListActivity target;

    public SupplierListActivity_ViewBinding(SupplierListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplierListActivity_ViewBinding(SupplierListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        SupplierListActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

        // Parent bindings are cleared after this class's field.
        super.unbind();
    }
}
