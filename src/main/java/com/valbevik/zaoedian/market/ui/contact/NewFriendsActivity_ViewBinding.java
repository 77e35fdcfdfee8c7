/*
 * Binds NewFriendsActivity's toolRight and listview from a root view and fails if either view is
 * missing. Taps on toolRight go through a debouncing listener to onClilick. unbind nulls those
 * fields and removes the listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class NewFriendsActivity_ViewBinding extends FxActivity_ViewBinding {
    private NewFriendsActivity target;
    /**
     * Kept so unbind can remove the click listener after target's fields are cleared.
     */
    private View viewToolRight;

    public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClilick'");
        target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        viewToolRight = view;
        // ButterKnife's DebouncingOnClickListener ignores taps that arrive in quick succession, so
        // onClilick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClilick(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        NewFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolRight = null;
        target.listview = null;

        viewToolRight.setOnClickListener(null);
        viewToolRight = null;

        super.unbind();
    }
}
