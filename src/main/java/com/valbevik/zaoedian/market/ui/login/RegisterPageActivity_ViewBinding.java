/*
 * Connects RegisterPageActivity to its layout with ButterKnife: each view is looked up by id under
 * source, cast, and stored in the activity's field. Tappable views get a debouncing listener that
 * forwards to the activity's onClick, where the view id chooses the action. Views that carry
 * listeners are also kept here so unbind can detach them. Binding happens once in the constructor,
 * and unbind reverses it and may run only once.
 */
package com.valbevik.zaoedian.market.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class RegisterPageActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RegisterPageActivity target;

    /**
     * Kept only so unbind can remove the click listeners; text_protocol and btn_affirm have
     * listeners but no field in the activity.
     */
    private View personView;
    private View enterpriseView;
    private View codeView;
    private View agreeView;
    private View comTypeView;
    private View areaView;
    private View textProtocolView;
    private View btnAffirmView;

    /**
     * Uses the window decor view as the lookup root, so the activity's content must already be set
     * when this runs.
     */
    public RegisterPageActivity_ViewBinding(RegisterPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPageActivity_ViewBinding(final RegisterPageActivity target, View source) {
        // The base binding runs first on the same source.
        super(target, source);

        this.target = target;

        // The string is the description used in the error thrown when the id is missing or has the
        // wrong type, so a layout without ll_com fails here rather than later.
        target.llCom = Utils.findRequiredViewAsType(source, R.id.ll_com, "field 'llCom'", LinearLayout.class);
        View view;
        // For clickable views the lookup and the cast are split so the plain View can be kept for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
        target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
        personView = view;
        // Each listener passes the tapped view itself so onClick can switch on its id, and the
        // debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise' and method 'onClick'");
        target.tvEnterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
        enterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onClick'");
        target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text inputs only need a field, so they get no listener and no kept view.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'etPassword1'", EditText.class);
        target.etReferralCode = Utils.findRequiredViewAsType(source, R.id.et_referralCode, "field 'etReferralCode'", EditText.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
        target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
        target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailedAddress, "field 'etDetailedAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comType, "field 'tvComType' and method 'onClick'");
        target.tvComType = Utils.castView(view, R.id.tv_comType, "field 'tvComType'", TextView.class);
        comTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is attached here; onClick receives this view, but the activity keeps no
        // field for it.
        view = Utils.findRequiredView(source, R.id.text_protocol, "method 'onClick'");
        textProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_affirm, "method 'onClick'");
        btnAffirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPageActivity target = this.target;
        // A second call throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views of the torn-down
        // layout.
        target.llCom = null;
        target.tvPerson = null;
        target.tvEnterprise = null;
        target.tvCode = null;
        target.agree = null;
        target.edPhone = null;
        target.etAuthCode = null;
        target.etPassword = null;
        target.etPassword1 = null;
        target.etReferralCode = null;
        target.etCompanyName = null;
        target.etContacts = null;
        target.etDetailedAddress = null;
        target.tvComType = null;
        target.tvArea = null;

        // Listeners are removed from the kept views before those are nulled too, which needs the
        // constructor to have completed.
        personView.setOnClickListener(null);
        personView = null;
        enterpriseView.setOnClickListener(null);
        enterpriseView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        comTypeView.setOnClickListener(null);
        comTypeView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        textProtocolView.setOnClickListener(null);
        textProtocolView = null;
        btnAffirmView.setOnClickListener(null);
        btnAffirmView = null;

        // Base bindings are released last, reversing the constructor's order.
        super.unbind();
    }
}
