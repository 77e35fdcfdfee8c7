/*
 * Fills OpinionActivity's three view fields by looking up their ids in the given root view.
 * Construction fails if any view is missing or has the wrong type. unbind nulls the fields again.
 */
package com.valbevik.zaoedian.market.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class OpinionActivity_ViewBinding extends FxActivity_ViewBinding {
    private OpinionActivity target;

    public OpinionActivity_ViewBinding(OpinionActivity target) {
        // The one-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.tvOpinionNum = Utils.findRequiredViewAsType(source, R.id.tv_opinion_num, "field 'tvOpinionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        OpinionActivity target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOpinion = null;
        target.et_contact = null;
        target.tvOpinionNum = null;

        // The subclass fields are cleared first, and then the base class releases its own
        // bindings.
        super.unbind();
    }
}
