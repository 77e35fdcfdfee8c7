/*
 * Binds BaiDuMapActivity's toolRight and mapview fields by view id, while the parent binding
 * handles inherited views. The one-argument constructor uses the window's decor view as the search
 * root. unbind nulls the fields and may run only once; a second call throws IllegalStateException.
 */
package com.valbevik.zaoedian.market.ui.map;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class BaiDuMapActivity_ViewBinding extends FxActivity_ViewBinding {
    private BaiDuMapActivity target;

    public BaiDuMapActivity_ViewBinding(BaiDuMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaiDuMapActivity_ViewBinding(BaiDuMapActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail if either id is absent or has another view type.
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.mapview = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapview'", MapView.class);
    }

    @Override
    public void unbind() {
        BaiDuMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolRight = null;
        target.mapview = null;

        super.unbind();
    }
}
