/*
 * Binds CompanyListActivity's views from its layout and routes taps on tool_right to the
 * activity's onClick. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the clickable view in view2131296930 so unbind can detach its listener.
 * unbind nulls the activity's fields, removes that listener and then lets the base binding clean
 * up.
 */
package com.valbevik.zaoedian.market.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class CompanyListActivity_ViewBinding extends FxActivity_ViewBinding {
    private CompanyListActivity target;

    private View view2131296930;

    public CompanyListActivity_ViewBinding(CompanyListActivity target) {
        // Uses the window's decor view as root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyListActivity_ViewBinding(final CompanyListActivity target, View view) {
        super(target, view);

        this.target = target;

        View view1;
        target.xlistView = Utils.findRequiredViewAsType(view, R.id.xlist_view, "field 'xlistView'", ListView.class);
        view1 = Utils.findRequiredView(view, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        target.toolRight = Utils.castView(view1, R.id.tool_right, "field 'toolRight'", TextView.class);
        view2131296930 = view1;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.filterEdit = Utils.findRequiredViewAsType(view, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
        target.ivSpeech = Utils.findRequiredViewAsType(view, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompanyListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xlistView = null;
        target.toolRight = null;
        target.filterEdit = null;
        target.ivSpeech = null;

        // Removing the listener drops the anonymous class's hold on the activity it captured.
        view2131296930.setOnClickListener(null);
        view2131296930 = null;

        super.unbind();
    }
}
