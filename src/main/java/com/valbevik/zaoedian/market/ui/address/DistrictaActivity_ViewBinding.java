/*
 * Finds the list view by id under the given view, by default the window's decor view, and stores
 * it in DistrictaActivity's listView. unbind clears that field and then runs the base class
 * unbind.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class DistrictaActivity_ViewBinding extends FxActivity_ViewBinding {
    private DistrictaActivity target;

    public DistrictaActivity_ViewBinding(DistrictaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DistrictaActivity_ViewBinding(DistrictaActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DistrictaActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
