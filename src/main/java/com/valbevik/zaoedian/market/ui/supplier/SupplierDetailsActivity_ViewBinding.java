/*
 * Connects SupplierDetailsActivity's view fields and its add-new click handler to views in a
 * layout tree, and disconnects them again. The one-argument constructor searches the activity's
 * window decor view. The two-argument one lets the parent binding handle the base views first,
 * then looks up each required view by id, failing with the quoted field or method name if a view
 * is missing or of the wrong type. unbind may run only once: it drops the target, nulls the fields
 * and the listener, then calls the parent's unbind.
 */
package com.valbevik.zaoedian.market.ui.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;

public class SupplierDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private SupplierDetailsActivity target;
    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View tvAddNew;

    public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplierDetailsActivity_ViewBinding(final SupplierDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_comName, "field 'tvComName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_addNew, "method 'onClick'");
        tvAddNew = view;
        // DebouncingOnClickListener ignores repeated clicks fired in quick succession before
        // forwarding the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplierDetailsActivity target = this.target;
        // A second unbind throws instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPic = null;
        target.tvComName = null;
        target.tvNum = null;
        target.tvData = null;
        target.recycler = null;

        tvAddNew.setOnClickListener(null);
        tvAddNew = null;

        // The parent unbind runs last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
