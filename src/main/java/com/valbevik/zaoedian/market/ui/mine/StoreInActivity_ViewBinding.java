/*
 * Binds StoreInActivity's views from its layout and sends taps on six views to fxOnclick, which
 * tells them apart by id. The constructor looks up each required view, casts it to its field's
 * type and keeps each clickable view in its own field, such as view2131296887. store_address,
 * code_btn, agree and text_protocol are both fields and click targets, while commit_store_info and
 * location_icon only get listeners. unbind reverses this: it clears every field, removes all six
 * listeners and then calls the base unbind.
 */
package com.valbevik.zaoedian.market.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class StoreInActivity_ViewBinding extends FxActivity_ViewBinding {
    private StoreInActivity target;

    /**
     * These six fields are held only so unbind can remove the click listeners; each refers to one
     * clickable view found in the constructor.
     */
    private View view2131296380;
    private View view2131296387;
    private View view2131296296;
    private View view2131296646;
    private View view2131296920;
    private View view2131296887;

    public StoreInActivity_ViewBinding(StoreInActivity target) {
        // Uses the window's decor view as root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public StoreInActivity_ViewBinding(final StoreInActivity target, View view) {
        super(target, view);

        this.target = target;

        View view1;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has a different type, so layout and field types must agree.
        target.storeName = Utils.findRequiredViewAsType(view, R.id.store_name, "field 'storeName'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.store_address, "field 'storeAddress' and method 'fxOnclick'");
        target.storeAddress = Utils.castView(view1, R.id.store_address, "field 'storeAddress'", TextView.class);
        view2131296887 = view1;
        // The debounced listener forwards one tap to fxOnclick, which switches on the view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        target.storeAddrDetail = Utils.findRequiredViewAsType(view, R.id.store_addr_detail, "field 'storeAddrDetail'", EditText.class);
        target.username = Utils.findRequiredViewAsType(view, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(view, R.id.password, "field 'password'", EditText.class);
        target.rbYan1 = Utils.findRequiredViewAsType(view, R.id.rb_yan1, "field 'rbYan1'", CheckBox.class);
        target.passwordConfirm = Utils.findRequiredViewAsType(view, R.id.password_confirm, "field 'passwordConfirm'", EditText.class);
        target.rbYan2 = Utils.findRequiredViewAsType(view, R.id.rb_yan2, "field 'rbYan2'", CheckBox.class);
        target.contactPerson = Utils.findRequiredViewAsType(view, R.id.contact_person, "field 'contactPerson'", EditText.class);
        target.contactPhone = Utils.findRequiredViewAsType(view, R.id.contact_phone, "field 'contactPhone'", EditText.class);
        target.codeText = Utils.findRequiredViewAsType(view, R.id.code_text, "field 'codeText'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.code_btn, "field 'codeBtn' and method 'fxOnclick'");
        target.codeBtn = Utils.castView(view1, R.id.code_btn, "field 'codeBtn'", TextView.class);
        view2131296380 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        target.recommendedCode = Utils.findRequiredViewAsType(view, R.id.recommended_code, "field 'recommendedCode'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.agree, "field 'agree' and method 'fxOnclick'");
        target.agree = Utils.castView(view1, R.id.agree, "field 'agree'", ImageView.class);
        view2131296296 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.text_protocol, "field 'textProtocol' and method 'fxOnclick'");
        target.textProtocol = Utils.castView(view1, R.id.text_protocol, "field 'textProtocol'", TextView.class);
        view2131296920 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        // The submit button and location icon have no activity fields; the binding keeps them only
        // in view2131296387 and view2131296646 so their listeners can be detached later.
        view1 = Utils.findRequiredView(view, R.id.commit_store_info, "method 'fxOnclick'");
        view2131296387 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.location_icon, "method 'fxOnclick'");
        view2131296646 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreInActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeName = null;
        target.storeAddress = null;
        target.storeAddrDetail = null;
        target.username = null;
        target.password = null;
        target.rbYan1 = null;
        target.passwordConfirm = null;
        target.rbYan2 = null;
        target.contactPerson = null;
        target.contactPhone = null;
        target.codeText = null;
        target.codeBtn = null;
        target.recommendedCode = null;
        target.agree = null;
        target.textProtocol = null;

        // Removing the listeners drops the anonymous classes' hold on the captured activity.
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296296.setOnClickListener(null);
        view2131296296 = null;
        view2131296920.setOnClickListener(null);
        view2131296920 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;

        // The base binding's cleanup runs last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
