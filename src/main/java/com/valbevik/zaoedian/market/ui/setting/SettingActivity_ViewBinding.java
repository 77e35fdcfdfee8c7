/*
 * Connects SettingActivity to its layout. Three rows are stored as ItemView fields and also get
 * click listeners. Two divider lines are stored as plain View fields. Five more views get click
 * listeners only. All eight listeners forward to the activity's single onClick, which picks the
 * action by view id. Each clicked view is also kept in a private field of this class, so unbind
 * can detach every listener and then null both those references and the activity's fields.
 */
package com.valbevik.zaoedian.market.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ItemView;

public class SettingActivity_ViewBinding extends FxActivity_ViewBinding {
    private SettingActivity target;
    /**
     * One slot per clicked view, used only by unbind to remove that view's listener.
     */
    private View view2131296300;
    private View view2131296835;
    private View view2131296836;
    private View view2131296833;
    private View view2131296834;
    private View view2131296338;
    private View view2131296297;
    private View view2131296723;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails if the id is absent, and the cast fails if the view is not an ItemView.
        view = Utils.findRequiredView(source, R.id.alert_pwd, "field 'alertPwd' and method 'onClick'");
        target.alertPwd = Utils.castView(view, R.id.alert_pwd, "field 'alertPwd'", ItemView.class);
        view2131296300 = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, then passes the view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_service, "field 'setService' and method 'onClick'");
        target.setService = Utils.castView(view, R.id.set_service, "field 'setService'", ItemView.class);
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_updata, "field 'setUpdata' and method 'onClick'");
        target.setUpdata = Utils.castView(view, R.id.set_updata, "field 'setUpdata'", ItemView.class);
        view2131296836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as plain Views with no listener; onCreate hides them for users with an openId.
        target.pwdLine = Utils.findRequiredView(source, R.id.line_pwd, "field 'pwdLine'");
        target.pwdLine1 = Utils.findRequiredView(source, R.id.line_pwd1, "field 'pwdLine1'");
        // From here on, views only get click handlers, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.set_about, "method 'onClick'");
        view2131296833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_opinion, "method 'onClick'");
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exitapp, "method 'onClick'");
        view2131296338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
        view2131296297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'onClick'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertPwd = null;
        target.setService = null;
        target.setUpdata = null;
        target.pwdLine = null;
        target.pwdLine1 = null;

        // Each listener is detached before its reference is dropped, so the view no longer calls
        // into the released activity.
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296833.setOnClickListener(null);
        view2131296833 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296297.setOnClickListener(null);
        view2131296297 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;

        // The base class releases its own bindings last.
        super.unbind();
    }
}
