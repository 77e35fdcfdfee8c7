/*
 * Looks up OfficalAccountActivity's toolRight, filterEdit and listview in a root view and casts
 * each one to its type. The lookup fails when a view is missing. No click listeners are set here;
 * the activity sets its own. unbind nulls the three fields and throws IllegalStateException if
 * called a second time.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class OfficalAccountActivity_ViewBinding extends FxActivity_ViewBinding {
    private OfficalAccountActivity target;

    public OfficalAccountActivity_ViewBinding(OfficalAccountActivity target) {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OfficalAccountActivity_ViewBinding(OfficalAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        OfficalAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolRight = null;
        target.filterEdit = null;
        target.listview = null;

        super.unbind();
    }
}
