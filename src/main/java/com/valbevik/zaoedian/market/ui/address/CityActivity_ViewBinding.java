/*
 * Finds the list view by id under the given view, by default the window's decor view, and stores
 * it in CityActivity's listView. unbind clears it once and then runs the base unbind.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class CityActivity_ViewBinding extends FxActivity_ViewBinding {
    private CityActivity target;

    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(CityActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
