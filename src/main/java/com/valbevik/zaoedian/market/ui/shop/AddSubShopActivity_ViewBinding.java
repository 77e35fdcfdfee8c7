/*
 * Binds the activity's views by resource id and forwards clicks on each clickable one to
 * target.onClick through debouncing listeners. Each clickable view is kept in a field so unbind
 * can remove its listener. unbind clears the activity's view fields and listeners before calling
 * the base unbind, and throws if called twice.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class AddSubShopActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Set to null by unbind, which then treats a null value as already unbound.
     */
    private AddSubShopActivity target;

    /**
     * These views are retained only so unbind can detach their click listeners.
     */
    private View ivIconView;
    private View tvSelOpeningHoursView;
    private View tvAreaView;
    private View tvSiteView;
    private View tvSelNatureView;
    private View tvSelStaffView;
    private View seOperatingStatusView;
    private View tvSaveView;

    public AddSubShopActivity_ViewBinding(AddSubShopActivity target) {
        // Binds against the window's decor view, so every id must exist in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddSubShopActivity_ViewBinding(final AddSubShopActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
        target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        ivIconView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Text fields get no listener, so no view reference is kept for them.
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etShopName'", EditText.class);
        target.etPrincipal = Utils.findRequiredViewAsType(source, R.id.et_principal, "field 'etPrincipal'", EditText.class);
        target.etPrincipalTel = Utils.findRequiredViewAsType(source, R.id.et_principalTel, "field 'etPrincipalTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_selOpeningHours, "field 'tvSelOpeningHours' and method 'onClick'");
        target.tvSelOpeningHours = Utils.castView(view, R.id.tv_selOpeningHours, "field 'tvSelOpeningHours'", TextView.class);
        tvSelOpeningHoursView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_site, "field 'tvSite' and method 'onClick'");
        target.tvSite = Utils.castView(view, R.id.tv_site, "field 'tvSite'", TextView.class);
        tvSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selNature, "field 'tvSelNature' and method 'onClick'");
        target.tvSelNature = Utils.castView(view, R.id.tv_selNature, "field 'tvSelNature'", TextView.class);
        tvSelNatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selStaff, "field 'tvSelStaff' and method 'onClick'");
        target.tvSelStaff = Utils.castView(view, R.id.tv_selStaff, "field 'tvSelStaff'", TextView.class);
        tvSelStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Switch clicks also reach onClick, which has no case for this id; the switch still
        // toggles its own checked state.
        view = Utils.findRequiredView(source, R.id.se_operatingStatus, "field 'seOperatingStatus' and method 'onClick'");
        target.seOperatingStatus = Utils.castView(view, R.id.se_operatingStatus, "field 'seOperatingStatus'", Switch.class);
        seOperatingStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The save button has a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before this.target is cleared.
        AddSubShopActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.etShopName = null;
        target.etPrincipal = null;
        target.etPrincipalTel = null;
        target.tvSelOpeningHours = null;
        target.tvArea = null;
        target.tvSite = null;
        target.tvSelNature = null;
        target.tvSelStaff = null;
        target.seOperatingStatus = null;

        // Removing each listener drops the views' references to the activity through their
        // callbacks.
        ivIconView.setOnClickListener(null);
        ivIconView = null;
        tvSelOpeningHoursView.setOnClickListener(null);
        tvSelOpeningHoursView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvSiteView.setOnClickListener(null);
        tvSiteView = null;
        tvSelNatureView.setOnClickListener(null);
        tvSelNatureView = null;
        tvSelStaffView.setOnClickListener(null);
        tvSelStaffView = null;
        seOperatingStatusView.setOnClickListener(null);
        seOperatingStatusView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        // The base class unbinds last, after this class has cleared its own bindings.
        super.unbind();
    }
}
