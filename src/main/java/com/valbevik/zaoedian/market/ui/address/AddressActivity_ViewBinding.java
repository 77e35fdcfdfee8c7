/*
 * Binds the address screen's views. The constructor finds the list and its empty-state text by id
 * under the given view, or under the window's decor view, and stores them in the activity's
 * fields. unbind clears them and then lets the base class clear its own.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class AddressActivity_ViewBinding extends FxActivity_ViewBinding {
    private AddressActivity target;

    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.xListview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListview'", ListView.class);
        target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListview = null;
        target.mTvNull = null;

        super.unbind();
    }
}
